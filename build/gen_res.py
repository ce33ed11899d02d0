#!/usr/bin/env python3
"""Developer aid: adds the plainest form of each resource that the given sources use and no res folder defines.

Usage: build/gen_res.py MODULE DIR_OR_FILE...   e.g. build/gen_res.py common src/main/java/com/zl/module/common
Colours, ids, dimens and strings go to src/main/res/values/<MODULE>_gen.xml (colours from their name: gray_8c is
#8C8C8C; strings hold their name until someone writes the text); drawables the code names become small solid PNGs
(res/drawable-xhdpi), a placeholder each, blue for checked/selected/on states and light grey for the others.
Layouts come from gen_layout.py, styleables are written by hand.
"""
import os, re, sys, struct, zlib, hashlib, glob

BASE = os.path.join(os.path.dirname(os.path.abspath(__file__)), '..')
RES = os.path.join(BASE, 'src', 'main', 'res')
PALETTE = {'blue': '2A6EF6', 'red': 'E54B4B', 'green': '2DB84D', 'orange': 'FF8A00', 'yellow': 'FFC300',
           'purple': '8A4FFF', 'pink': 'FF6FA5', 'cyan': '1FB8C9', 'brown': '8D6E63'}
SHAPES = ['2A6EF6', 'E54B4B', '2DB84D', 'FF8A00', '8A4FFF', '1FB8C9', '555555']


def known():
    names = set()
    dirs = [RES] + glob.glob(os.path.join(BASE, 'stubs', '*', 'res')) + glob.glob(os.path.join(BASE, 'target', 'aar', '*', 'res'))
    for d in dirs:
        for f in glob.glob(os.path.join(d, 'values*', '*.xml')):
            for t, n in re.findall(r'<(\w[\w-]*)[^>]*\bname="([\w.]+)"', open(f, encoding='utf-8').read()):
                t = {'item': 'id', 'string-array': 'array', 'integer-array': 'array', 'declare-styleable': 'styleable'}.get(t, t)
                names.add((t, n.replace('.', '_')))
                if t == 'item':
                    names.add(('id', n))
        for f in glob.glob(os.path.join(d, '*', '*')):
            folder = os.path.basename(os.path.dirname(f)).split('-')[0]
            if folder != 'values':
                names.add((folder, os.path.basename(f).split('.')[0]))
        for f in glob.glob(os.path.join(d, 'layout*', '*.xml')):
            names.update(('id', n) for n in re.findall(r'@\+id/(\w+)', open(f, encoding='utf-8').read()))
    return names


def color_of(name):
    m = re.match(r'([a-z]+)_?([0-9a-fA-F]{2}|[0-9a-fA-F]{6})?$', name)
    base, hexv = (m.group(1), m.group(2)) if m else (name, None)
    if base in ('black', 'gray', 'grey', 'white') and hexv:
        return '#' + (hexv * 3 if len(hexv) == 2 else hexv).upper()
    if base == 'white' or 'white' in name:
        return '#FFFFFF'
    if base == 'black' or 'black' in name:
        return '#333333'
    if base in ('transparent',):
        return '#00000000'
    for k, v in PALETTE.items():
        if k in name:
            return '#' + v
    if 'gray' in name or 'grey' in name:
        return '#999999'
    return '#' + SHAPES[int(hashlib.md5(name.encode()).hexdigest(), 16) % len(SHAPES)]


def png(path, w, h, rgb):
    r, g, b = (int(rgb[i:i + 2], 16) for i in (0, 2, 4))
    raw = b''.join(b'\x00' + bytes((r, g, b)) * w for _ in range(h))
    chunk = lambda t, d: struct.pack('>I', len(d)) + t + d + struct.pack('>I', zlib.crc32(t + d) & 0xffffffff)
    data = b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', w, h, 8, 2, 0, 0, 0)) \
        + chunk(b'IDAT', zlib.compress(raw, 9)) + chunk(b'IEND', b'')
    os.makedirs(os.path.dirname(path), exist_ok=True)
    open(path, 'wb').write(data)


def drawable_color(name):
    if re.search(r'(unchecked|_default|_normal|_off|_close|_unselect|_gray|_grey)', name):
        return 'D0D0D0'
    if re.search(r'(checked|select|_on$|_open|_active|_blue)', name):
        return '2A6EF6'
    return SHAPES[int(hashlib.md5(name.encode()).hexdigest(), 16) % len(SHAPES)]


def main(module, paths):
    refs = set()
    for p in paths:
        files = [p] if os.path.isfile(p) else [os.path.join(r, f) for r, _, fs in os.walk(p) for f in fs]
        for f in files:
            if f.endswith(('.kt', '.java')):
                refs.update(re.findall(r'\bR\.(color|drawable|mipmap|string|id|dimen|array)\.(\w+)', open(f, encoding='utf-8').read()))
            elif f.endswith('.xml'):
                src = open(f, encoding='utf-8').read()
                refs.update(re.findall(r'"@(color|drawable|mipmap|string|dimen)/(\w+)"', src))
    have = known()
    missing = sorted(r for r in refs if r not in have)
    values = []
    for t, n in missing:
        if t == 'color':
            values.append('    <color name="%s">%s</color>' % (n, color_of(n)))
        elif t == 'id':
            values.append('    <item name="%s" type="id" />' % n)
        elif t == 'dimen':
            values.append('    <dimen name="%s">%sdp</dimen>' % (n, (re.findall(r'\d+', n) or ['16'])[-1]))
        elif t == 'string':
            values.append('    <string name="%s">%s</string>' % (n, n.replace('_', ' ')))
        elif t == 'array':
            values.append('    <string-array name="%s" />' % n)
        elif t in ('drawable', 'mipmap'):
            png(os.path.join(RES, t + '-xhdpi', n + '.png'), 48, 48, drawable_color(n))
            print('png:', t, n)
    if values:
        out = os.path.join(RES, 'values', module + '_gen.xml')
        old = open(out, encoding='utf-8').read().replace('</resources>\n', '') if os.path.exists(out) else \
            '<?xml version="1.0" encoding="utf-8"?>\n<resources>\n'
        open(out, 'w', encoding='utf-8').write(old + '\n'.join(values) + '\n</resources>\n')
        print('values: %d in %s' % (len(values), out))


if __name__ == '__main__':
    main(sys.argv[1], sys.argv[2:])
