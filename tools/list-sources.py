#!/usr/bin/env python3
"""Links the sources that the list names into one folder. Usage: list-sources.py LIST SRC_ROOT DEST
LIST: one glob a line, relative to SRC_ROOT ('**' spans folders); a line starting with '!' leaves its
matches out again; '#' starts a comment."""
import glob, os, sys

lst, root, dest = sys.argv[1:4]
chosen = set()
for raw in open(lst, encoding='utf-8'):
    line = raw.split('#', 1)[0].strip()
    if not line:
        continue
    drop = line.startswith('!')
    pattern = line[1:].strip() if drop else line
    hits = {p for p in glob.glob(os.path.join(root, pattern), recursive=True)
            if os.path.isfile(p) and p.endswith(('.java', '.kt'))}
    if not hits and not drop:
        print(f'sources.list: warning: no source matches {pattern}')
    chosen = chosen - hits if drop else chosen | hits
for p in sorted(chosen):
    target = os.path.join(dest, os.path.relpath(p, root))
    os.makedirs(os.path.dirname(target), exist_ok=True)
    os.symlink(os.path.abspath(p), target)
print(f'sources.list: {len(chosen)} files')
