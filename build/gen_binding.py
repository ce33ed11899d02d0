#!/usr/bin/env python3
"""Developer aid: writes a missing data-binding class pair in the style the databinding compiler generates.

Usage: build/gen_binding.py PACKAGE LAYOUT ROOT_TYPE [--base-only|--impl-only] name:fully.qualified.Type ...
  e.g. build/gen_binding.py com.zl.module.common activity_apply android.widget.LinearLayout \
       rbChecked:android.widget.ImageView btnApply:com.flyco.roundview.RoundTextView
Writes src/main/java/<package>/databinding/<Name>Binding.java and <Name>BindingImpl.java (views bound by id in the
order given; no variables), unless they exist. A field whose type ends in Binding is an included layout, bound by its
id too. Then build/gen_layout.py writes the layout.
"""
import os, sys

ROOT = os.path.join(os.path.dirname(__file__), '..', 'src', 'main', 'java')


def camel(layout):
    return ''.join(p.capitalize() for p in layout.split('_'))


def main(argv):
    pkg, layout, root_t = argv[:3]
    mode = next((a for a in argv[3:] if a.startswith('--')), '')
    fields = [a.split(':', 1) for a in argv[3:] if not a.startswith('--')]
    cls = camel(layout) + 'Binding'
    d = os.path.join(ROOT, *pkg.split('.'), 'databinding')
    os.makedirs(d, exist_ok=True)
    short = lambda t: t.split('.')[-1]
    imports = sorted({t for _, t in fields if '.' in t and not t.startswith(pkg + '.databinding.')})
    decl = ''.join('  @NonNull\n  public final %s %s;\n\n' % (short(t), n) for n, t in fields)
    params = ''.join(', %s %s' % (short(t), n) for n, t in fields)
    assign = ''.join('    this.%s = %s;\n' % (n, n) for n, _ in fields)
    base = '''package {pkg}.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
{imports}
import {pkg}.R;

/**
 * Binding for R.layout.{layout}.
 */
public abstract class {cls} extends ViewDataBinding {{
{decl}  protected {cls}(Object _bindingComponent, View _root, int _localFieldCount{params}) {{
    super(_bindingComponent, _root, _localFieldCount);
{assign}  }}

  @NonNull
  public static {cls} inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {{
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }}

  @NonNull
  @Deprecated
  public static {cls} inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {{
    return ViewDataBinding.<{cls}>inflateInternal(inflater, R.layout.{layout}, root, attachToRoot, component);
  }}

  @NonNull
  public static {cls} inflate(@NonNull LayoutInflater inflater) {{
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }}

  @NonNull
  @Deprecated
  public static {cls} inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {{
    return ViewDataBinding.<{cls}>inflateInternal(inflater, R.layout.{layout}, null, false, component);
  }}

  public static {cls} bind(@NonNull View view) {{
    return bind(view, DataBindingUtil.getDefaultComponent());
  }}

  @Deprecated
  public static {cls} bind(@NonNull View view, @Nullable Object component) {{
    return ({cls})bind(component, view, R.layout.{layout});
  }}
}}
'''.format(pkg=pkg, layout=layout, cls=cls, decl=decl, params=params, assign=assign,
           imports=''.join('import %s;\n' % i for i in imports))
    ids = ''.join('    sViewsWithIds.put(R.id.%s, %d);\n' % (n, i + 1) for i, (n, _) in enumerate(fields))
    casts = ''.join('\n        , (%s) bindings[%d]' % (t, i + 1) for i, (_, t) in enumerate(fields))
    impl = '''package {pkg}.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import {pkg}.R;

public class {cls}Impl extends {cls} {{

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {{
    sViewsWithIds = new android.util.SparseIntArray();
{ids}  }}
  @NonNull
  private final {root} mboundView0;

  public {cls}Impl(@Nullable DataBindingComponent bindingComponent, @NonNull android.view.View root) {{
    this(bindingComponent, root, mapBindings(bindingComponent, root, {count}, sIncludes, sViewsWithIds));
  }}

  private {cls}Impl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {{
    super(bindingComponent, root, 0{casts}
        );
    this.mboundView0 = ({root}) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }}

  @Override
  public void invalidateAll() {{
    synchronized(this) {{
      mDirtyFlags = 0x1L;
    }}
    requestRebind();
  }}

  @Override
  public boolean hasPendingBindings() {{
    synchronized(this) {{
      if (mDirtyFlags != 0) {{
        return true;
      }}
    }}
    return false;
  }}

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {{
    return true;
  }}

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {{
    return false;
  }}

  @Override
  protected void executeBindings() {{
    synchronized(this) {{
      mDirtyFlags = 0;
    }}
  }}

  private long mDirtyFlags = 0xffffffffffffffffL;
}}
'''.format(pkg=pkg, cls=cls, ids=ids, root=root_t, count=len(fields) + 1, casts=casts)
    for name, text, skip in ((cls, base, mode == '--impl-only'), (cls + 'Impl', impl, mode == '--base-only')):
        p = os.path.join(d, name + '.java')
        if skip or os.path.exists(p):
            continue
        open(p, 'w').write(text)
        print('wrote:', p)


if __name__ == '__main__':
    main(sys.argv[1:])
