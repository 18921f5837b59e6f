# Rewrites AAR res that aapt v1 cannot read: <id name=> shorthand, format= on android: attrs, aapt2 macros.
import re, sys, os, glob
root = sys.argv[1]
macros = {}
for f in glob.glob(root + '/*/res/values*/*.xml'):
    s = open(f, encoding='utf-8').read()
    for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', s):
        macros[m.group(1)] = m.group(2).strip()
for f in glob.glob(root + '/*/res/**/*.xml', recursive=True):
    s = open(f, encoding='utf-8').read(); o = s
    s = re.sub(r'<id name="([^"]*)"\s*/>', r'<item type="id" name="\1"/>', s)
    s = re.sub(r'<attr format="[^"]*" name="(android:[^"]*)"', r'<attr name="\1"', s)
    s = re.sub(r'<attr name="(android:[^"]*)" format="[^"]*"', r'<attr name="\1"', s)
    s = re.sub(r'<macro name="[^"]+">[^<]*</macro>', '', s)
    for _ in range(3):
        s = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros[m.group(1)], s)
    if s != o: open(f, 'w', encoding='utf-8').write(s)
# Qualifiers newer than the API-29 framework-res (v31+) name framework resources aapt v1 lacks; forward @id refs need @+id.
import shutil
for d in glob.glob(root + '/*/res/*-v3[0-9]*'):
    shutil.rmtree(d)
for f in glob.glob(root + '/*/res/layout*/*.xml'):
    s = open(f, encoding='utf-8').read(); o = s.replace('"@id/', '"@+id/')
    if s != o: open(f, 'w', encoding='utf-8').write(o)
# aapt v1 refuses a fraction in <dimen>; the same value as <item type="dimen" format="fraction"> is what appcompat ships.
for f in glob.glob(root + '/*/res/values*/*.xml'):
    s = open(f, encoding='utf-8').read()
    o = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', s)
    if s != o: open(f, 'w', encoding='utf-8').write(o)
