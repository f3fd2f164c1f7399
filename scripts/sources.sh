#!/usr/bin/env bash
# Copies src/main/java to target/app-sources, less the files named in left-out.txt
# (source files that do not compile yet; each issue takes its files off the list).
#   $1 project dir   $2 build dir (target)
set -euo pipefail
BASE=$1; OUT=$2/app-sources
rm -rf "$OUT"; mkdir -p "$OUT"
cp -r "$BASE/src/main/java/." "$OUT/"
if [ -f "$BASE/left-out.txt" ]; then
  grep -v '^\s*\(#\|$\)' "$BASE/left-out.txt" | while read -r f; do
    [ -e "$OUT/$f" ] || { echo "left-out.txt names a missing file: $f" >&2; exit 1; }
    rm -f "$OUT/$f"
  done
fi
echo "sources: $(find "$OUT" -type f | wc -l) files -> $OUT"
