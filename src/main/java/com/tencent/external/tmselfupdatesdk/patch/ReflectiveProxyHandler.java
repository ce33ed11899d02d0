/*
 * Forwards calls made on a dynamic proxy to a wrapped target object by method name, using
 * ReflectionHelper. Before each call, Parcelable arguments are rebuilt through a Parcel and
 * replaced in the caller's args array. The target's method of the same name is then called with
 * those arguments, and its result is returned.
 */
package com.tencent.external.tmselfupdatesdk.patch;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.external.tmselfupdatesdk.util.ReflectionHelper;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public class ReflectiveProxyHandler
  implements InvocationHandler
{
  private Object target;
  
  public ReflectiveProxyHandler(Object target)
  {
    this.target = target;
  }
  
  // Copies each Parcelable argument through a Parcel so the target receives an instance of its own class.
  private void reparcelArgs(Object[] args)
  {
    // A call with no arguments needs no copying.
    if ((args == null) || (args.length == 0))
      return;
    for (int i = 0; i < args.length; i++)
    {
      if ((args[i] == null) || (args[i].getClass().isPrimitive()) || (!(args[i] instanceof Parcelable)))
        continue;
      Parcel parcel = Parcel.obtain();
      // writeToParcel gets flags 0. The position is then rewound to 0 so that createFromParcel
      // reads from the start of what was written.
      ReflectionHelper.on(args[i]).call("writeToParcel", new Object[] { parcel, Integer.valueOf(0) });
      parcel.setDataPosition(0);
      // The static CREATOR field is looked up on the class named after the argument's runtime
      // class.
      args[i] = ReflectionHelper.on(ReflectionHelper.onClass(args[i].getClass().getName()).getField("CREATOR")).call("createFromParcel", new Object[] { parcel }).get();
      parcel.recycle();
    }
  }

  @Override
  public Object invoke(Object proxy, Method method, Object[] args)
  {
    reparcelArgs(args);
    // Only the method name is passed on, so the proxied Method's declared parameter types play no
    // part in choosing the target method.
    return ReflectionHelper.on(this.target).call(method.getName(), args).get();
  }
}
