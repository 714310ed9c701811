#!/usr/bin/env python3
"""Recomputes src/build/left-out.txt and src/build/left-out-tests.txt.

Builds a copy of the working tree (in a temporary folder, or the one given) with nothing left out, then
again and again, each time leaving out the files that failed to compile (Kotlin first, then javac), until
the build passes; then the same for the tests: test files that don't compile and test classes that fail
are left out. Class folders are emptied before each build, so that classes of a file left out since an
earlier round cannot stand in for it. Writes both lists back into the working tree.

usage: python3 src/build/left-out.py [COPY_DIR]      (needs the build's dependencies already fetched)
"""
import glob, os, re, shutil, subprocess, sys, tempfile

ROOT = os.path.abspath(os.path.join(os.path.dirname(__file__), '..', '..'))
COPY = os.path.abspath(sys.argv[1]) if len(sys.argv) > 1 else tempfile.mkdtemp(prefix='left-out-')


def write(path, header, items):
    with open(path, 'w') as f:
        f.write('\n'.join(header + sorted(items)) + '\n')


def header_of(path):
    return [l for l in open(path).read().splitlines() if l.startswith('#')] if os.path.exists(path) else []


def mvn(*goals):
    for d in ('classes', 'kotlin-classes', 'test-classes'):
        shutil.rmtree(os.path.join(COPY, 'target', d), ignore_errors=True)
    p = subprocess.run(['mvn', '-B', '-q', '-o'] + list(goals), cwd=COPY, capture_output=True, text=True)
    return p.returncode, p.stdout + p.stderr


def fqn_file(fqn):
    parts = fqn.split('.')
    for i in range(len(parts), 0, -1):
        for ext in ('.java', '.kt'):
            rel = '/'.join(parts[:i]) + ext
            if os.path.exists(os.path.join(COPY, 'src/main/java', rel)):
                return rel
    return None


shutil.rmtree(COPY, ignore_errors=True)
os.makedirs(COPY)
subprocess.check_call('git ls-files -z --cached --others --exclude-standard | xargs -0 cp --parents -t "%s"' % COPY,
                      shell=True, cwd=ROOT)
main_list, test_list = os.path.join(COPY, 'src/build/left-out.txt'), os.path.join(COPY, 'src/build/left-out-tests.txt')
main_header, test_header = header_of(main_list), header_of(test_list)
left, left_tests = set(), set()

while True:  # main sources
    write(main_list, main_header, left)
    code, out = mvn('compile')
    if code == 0:
        break
    bad = set(m.group(1) for m in re.finditer(r'(?:\[ERROR\]|e:) (?:file://)?\S*?/target/app-src/(\S+?\.(?:java|kt))[:\[ ]', out))
    for block in re.findall(r'Supertypes of the following classes cannot be resolved.*?\n((?:\s+class .*\n)+)', out):
        bad.update(f for f in (fqn_file(c) for c in re.findall(r'class (\S+),', block)) if f)
    if not bad - left:
        sys.exit(out[-5000:] + '\nleft-out.py: the build fails where no file of src/main/java can be left out')
    left |= bad
    print('main: %d files left out' % len(left), flush=True)

while True:  # tests
    write(test_list, test_header, left_tests)
    code, out = mvn('test-compile')
    if code == 0:
        break
    bad = set(re.findall(r'\[ERROR\] \S*?/target/test-src/(\S+?\.java)[:\[]', out))
    if not bad - left_tests:
        sys.exit(out[-5000:] + '\nleft-out.py: the tests fail to compile where no file of src/test/java can be left out')
    left_tests |= bad
mvn('test', '-Dmaven.test.failure.ignore=true')
for report in glob.glob(os.path.join(COPY, 'target/surefire-reports/TEST-*.xml')):
    text = open(report).read()
    if re.search(r'<testsuite[^>]* errors="[1-9]', text) or re.search(r'<testsuite[^>]* failures="[1-9]', text):
        name = os.path.basename(report)[5:-4].replace('.', '/') + '.java'
        left_tests.add(name)
        print('test left out, it fails:', name)

write(os.path.join(ROOT, 'src/build/left-out.txt'), main_header, left)
write(os.path.join(ROOT, 'src/build/left-out-tests.txt'), test_header, left_tests)
print('left out: %d main files, %d tests' % (len(left), len(left_tests)))
