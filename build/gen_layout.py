#!/usr/bin/env python3
"""Developer aid: writes the plainest layout a binding class needs, from the binding's own source.

Usage: build/gen_layout.py path/to/XxxBinding.java [more ...]  (writes src/main/res/layout/<name>.xml unless it exists)
Data binding (an XxxBindingImpl beside it): a <layout> root whose root view carries android:tag="layout/<name>_0",
each view of sViewsWithIds with its id, each bound view with android:tag="binding_N", includes from sIncludes.
View binding (no Impl): the root view type and each view looked up with findChildViewById, by id.
The views are laid out flat inside the root; edit the result where a screen needs texts or order.
"""
import os, re, sys

LAYOUT_DIR = os.path.join(os.path.dirname(__file__), '..', 'src', 'main', 'res', 'layout')


def snake(name):
    return re.sub(r'(?<!^)(?=[A-Z])', '_', name).lower().replace('__', '_')


def layout_name(binding_src, cls):
    m = re.search(r'R\.layout\.(\w+)', binding_src)
    if m:
        return m.group(1)
    return snake(cls[:-len('Binding')])


def resolve(t, src):
    if '.' in t:
        return t
    m = re.search(r'import\s+([\w.]+\.' + re.escape(t) + r');', src)
    if m:
        return m.group(1)
    return t


def view(t, attrs, children=''):
    t = re.sub(r'^android\.(widget|view|webkit)\.', '', t)
    a = ''.join('\n        %s' % x for x in attrs)
    size = 'android:layout_width="match_parent"\n        android:layout_height="wrap_content"'
    if children:
        return '    <%s %s%s>\n%s    </%s>\n' % (t, size, a, children, t)
    return '    <%s\n        %s%s />\n' % (t, size, a)


def wrap(root_t, body):
    """Children of a root other than a LinearLayout go into a vertical LinearLayout, so they don't overlap."""
    if root_t.endswith('LinearLayout') or not body:
        return body
    inner = re.sub(r'^', '    ', body, flags=re.M)
    return ('    <LinearLayout\n        android:layout_width="match_parent"\n        android:layout_height="wrap_content"\n'
            '        android:orientation="vertical">\n' + inner + '    </LinearLayout>\n')


def generate(path):
    src = open(path).read()
    cls = os.path.basename(path)[:-5]
    impl_path = path[:-5] + 'Impl.java'
    name = layout_name(src, cls)
    out = os.path.join(LAYOUT_DIR, name + '.xml')
    if os.path.exists(out):
        print('exists:', out)
        return
    body = ''
    if os.path.exists(impl_path):
        impl = open(impl_path).read()
        ids = {int(n): i for i, n in re.findall(r'sViewsWithIds\.put\(R\.id\.(\w+),\s*(\d+)\)', impl)}
        casts = {int(n): t for t, n in re.findall(r'\(([\w.]+)\)\s*bindings\[(\d+)\]', impl)}
        includes = {}
        for m in re.finditer(r'setIncludes\((\d+),\s*new String\[\]\s*\{([^}]*)\},\s*new int\[\]\s*\{([^}]*)\}', impl):
            names = re.findall(r'"(\w+)"', m.group(2))
            idx = [int(x) for x in re.findall(r'\d+', m.group(3))]
            for n, i in zip(names, idx):
                includes[i] = n
        root_t = casts.get(0, 'android.widget.LinearLayout')
        for n in sorted(set(casts) | set(ids) | set(includes)):
            if n == 0:
                continue
            attrs = []
            if n in ids:
                attrs.append('android:id="@+id/%s"' % ids[n])
            if n in includes:
                inc_id = ids.get(n) or next((f for t, f in re.findall(r'public final (\w+) (\w+);', src)
                                             if t == ''.join(p.capitalize() for p in includes[n].split('_')) + 'Binding'), None)
                body += '    <include\n        android:id="@+id/%s"\n        layout="@layout/%s" />\n' % (inc_id, includes[n])
                continue
            if n not in ids:
                attrs.append('android:tag="binding_%d"' % n)
            body += view(casts.get(n, 'View'), attrs)
        orient = ['android:orientation="vertical"'] if root_t.endswith('LinearLayout') else []
        root = view(root_t, ['android:tag="layout/%s_0"' % name] + orient, wrap(root_t, body)).replace('\n    ', '\n').replace('    <', '<', 1)
        root = re.sub(r'^( *)', lambda m: '    ' + m.group(1), root, flags=re.M).rstrip() + '\n'
        root = root.replace('android:layout_height="wrap_content"', 'android:layout_height="match_parent"', 1)
        xml = ('<?xml version="1.0" encoding="utf-8"?>\n<layout xmlns:android="http://schemas.android.com/apk/res/android">\n\n'
               + root + '</layout>\n')
    else:
        fields = dict((f, resolve(t, src)) for t, f in re.findall(r'public final ([\w.]+) (\w+);', src))
        root_m = re.search(r'private final ([\w.]+) rootView;', src)
        root_t = resolve(root_m.group(1), src) if root_m else 'android.widget.LinearLayout'
        for i in re.findall(r'\bid = R\.id\.(\w+);', src):
            t = fields.get(i, 'View')
            if t.endswith('Binding'):
                inc = snake(t.split('.')[-1][:-len('Binding')])
                body += '    <include\n        android:id="@+id/%s"\n        layout="@layout/%s" />\n' % (i, inc)
            else:
                body += view(t, ['android:id="@+id/%s"' % i])
        orient = ['android:orientation="vertical"'] if root_t.endswith('LinearLayout') else []
        root = view(root_t, ['xmlns:android="http://schemas.android.com/apk/res/android"'] + orient, wrap(root_t, body))
        root = re.sub(r'^    ', '', root, flags=re.M)
        root = root.replace('android:layout_height="wrap_content"', 'android:layout_height="match_parent"', 1)
        xml = '<?xml version="1.0" encoding="utf-8"?>\n' + root
    os.makedirs(LAYOUT_DIR, exist_ok=True)
    open(out, 'w').write(xml)
    print('wrote:', out)


if __name__ == '__main__':
    for p in sys.argv[1:]:
        generate(p)
