#!/usr/bin/env bash
# Runs at generate-sources: copies src/main/java into target/app-src, less the files and folders that
# src/build/left-out.txt names (paths below src/main/java; a line ending in / takes the whole folder;
# blank lines and # comments are skipped): the files that do not compile yet, or that need one that
# doesn't. Likewise src/test/java into target/test-src, less src/build/left-out-tests.txt (paths below
# src/test/java): the tests whose path is not in the build yet.
set -euo pipefail
: "${BASEDIR:?}" "${BUILD_DIR:?}"
src=$BASEDIR/src/main/java out=$BUILD_DIR/app-src
rm -rf "$out"; mkdir -p "$out"
cp -a "$src/." "$out/"
{ grep -vE '^\s*(#|$)' "$BASEDIR/src/build/left-out.txt" || true; } | while read -r path; do
  rm -rf "${out:?}/$path"
done
tests=$BASEDIR/src/test/java test_out=$BUILD_DIR/test-src
rm -rf "$test_out"; mkdir -p "$test_out"
cp -a "$tests/." "$test_out/"
{ grep -vE '^\s*(#|$)' "$BASEDIR/src/build/left-out-tests.txt" 2>/dev/null || true; } | while read -r path; do
  rm -rf "${test_out:?}/$path"
done
echo "sources: $(find "$out" -name '*.java' -o -name '*.kt' | wc -l) of $(find "$src" -name '*.java' -o -name '*.kt' | wc -l) files in the build"
