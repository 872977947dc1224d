"""Rewrites an AAR's res folder, in place, into what Debian's aapt (v1) reads: forward @id
references become @+id, an attribute named twice in one styleable is kept once, and attributes
that API 29's framework lacks (android:lStar) are dropped; a framework attribute is not given a format again."""
import os, re, sys

for root, _, files in os.walk(sys.argv[1]):
    for name in files:
        if not name.endswith('.xml'):
            continue
        path = os.path.join(root, name)
        text = open(path, encoding='utf-8').read()
        new = re.sub(r'<item name="android:lStar"[^<]*</item>', '', text)
        new = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', new)
        new = re.sub(r'<id name="([^"]*)"\s*/>', r'<item type="id" name="\1"/>', new)
        if os.path.basename(root).startswith('layout'):
            new = new.replace('"@id/', '"@+id/')

        def dedupe(match):
            seen = set()

            def one(attr):
                key = attr.group(1)
                if key in seen:
                    return ''
                seen.add(key)
                return attr.group(0)
            return re.sub(r'<attr name="([^"]+)"\s*/>', one, match.group(0))
        new = re.sub(r'<declare-styleable.*?</declare-styleable>', dedupe, new, flags=re.S)
        if new != text:
            open(path, 'w', encoding='utf-8').write(new)
