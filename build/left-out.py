#!/usr/bin/env python3
"""Recomputes left-out.txt: compiles round after round and leaves out each file that fails, with its
first compiler error, until the build is clean. Start from an empty list to let mended files back in:
    : > left-out.txt && python3 build/left-out.py
"""
import collections, os, re, shutil, subprocess, sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
LIST = os.path.join(ROOT, 'left-out.txt')
ERROR = re.compile(r'(?:file://)?' + re.escape(ROOT) +
                   r'/target/(src|stubs)-filtered/([^\s:]+\.(?:kt|java)):\[?(\d+)[:,](\d+)\]?\s+(.*)')


def load():
    entries = {}
    if os.path.exists(LIST):
        for line in open(LIST):
            if line.strip() and not line.startswith('#'):
                parts = line.rstrip('\n').split('\t')
                entries[parts[0]] = parts[1] if len(parts) > 1 else ''
    return entries


def save(entries):
    head = '# Files of src/main/java that the build leaves out for now, and why (path<TAB>reason).\n'
    open(LIST, 'w').write(head + ''.join(f'{k}\t{v}\n' for k, v in sorted(entries.items())))


def compile_errors():
    # Stale classes of files left out in an earlier round would hide their users' errors.
    shutil.rmtree(os.path.join(ROOT, 'target', 'classes'), ignore_errors=True)
    run = subprocess.run(['mvn', '-B', '-q', '-o', 'compile'], cwd=ROOT, capture_output=True, text=True)
    errors = collections.defaultdict(list)
    for m in ERROR.finditer(run.stdout + run.stderr):
        errors[('stubs/java/' if m.group(1) == 'stubs' else '') + m.group(2)].append(m.group(5).strip())
    return run.returncode, errors, run.stdout + run.stderr


for round_no in range(60):
    rc, errors, output = compile_errors()
    entries = load()
    if rc == 0:
        print(f'clean after {round_no} rounds; {len(entries)} files left out')
        break
    if not errors:
        sys.exit(output[-4000:])
    added = {f: 'compile: ' + e[0][:150].replace('\t', ' ') for f, e in errors.items() if f not in entries}
    entries.update(added)
    save(entries)
    print(f'round {round_no}: {len(errors)} failing, {len(entries)} left out', flush=True)
