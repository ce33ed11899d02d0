/*
 * Serves as OperatorInfoStore's cache: once a put makes the size nine, the least recently read or
 * written entry is dropped.
 */
package com.tencent.external.hlyyb.common.d.cache;

import java.util.LinkedHashMap;
import java.util.Map;

// access-ordered map that keeps at most 8 entries
final class LruMap
  extends LinkedHashMap<String, String>
{
  /**
   * All constructor arguments are ignored, and because access order is fixed to true, gets refresh
   * recency as well as puts.
   */
  LruMap(OperatorInfoStore paramOperatorInfoStore, int paramInt1, float paramFloat, boolean paramBoolean)
  {
    super(8, 1.0F, true);
  }
  
  @Override
  protected final boolean removeEldestEntry(Map.Entry<String, String> paramEntry)
  {
    return size() > 8;
  }
}
