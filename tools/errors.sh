#!/usr/bin/env bash
# Compiles every source of src/main/java and stubs/java at once (the pom's excludes aside) into a
# folder of its own and counts the errors by part (../shared/parts). Needs `mvn generate-sources` once.
# Usage: tools/errors.sh OUT [PART]  -> OUT/errors.txt; with PART, that part's errors are printed.
set -uo pipefail
cd "$(dirname "$0")/.."
out=${1:?folder}; part=${2:-}
rm -rf "$out/gen"; mkdir -p "$out/gen"
AARS=target/aars bash tools/prepare.sh "$out" > "$out/aapt.txt" 2>&1 || { cat "$out/aapt.txt"; exit 1; }
find src/main/java stubs/java "$out/generated-sources/r" -name '*.java' > "$out/sources.txt"
glide=~/.m2/repository/com/github/bumptech/glide/compiler/4.9.0/compiler-4.9.0.jar:$HOME/.m2/repository/com/github/bumptech/glide/annotations/4.9.0/annotations-4.9.0.jar
javac -J-Xmx6g -XDshould-stop.ifError=FLOW -encoding UTF-8 -source 8 -target 8 -nowarn -Xmaxerrs 100000 -d "$out/classes" -s "$out/gen" \
  -cp "$out/classes:$(cat target/classpath.txt)" -processorpath "$glide" @"$out/sources.txt" > "$out/errors.txt" 2>&1
grep -E '^[^ ]+\.java:[0-9]+: error' "$out/errors.txt" | cut -d: -f1 | sort | uniq -c > "$out/byfile.txt"
for md in ../shared/parts/*.md; do
  p=$(basename "$md" .md)
  sed -n '/^## Files/,/^## /p' "$md" | grep '\.java$' | sed 's|^|src/main/java/|' > "$out/files-$p.txt"
  n=$(grep -F -f "$out/files-$p.txt" "$out/byfile.txt" | awk '{s+=$1} END {print s+0}')
  echo "$p: $n errors"
done
echo "stubs: $(grep '^ *[0-9]* stubs/' "$out/byfile.txt" | awk '{s+=$1} END {print s+0}') errors; all: $(grep -c ': error' "$out/errors.txt")"
if [ -n "$part" ]; then
  grep -F -f "$out/files-$part.txt" "$out/errors.txt" | grep ': error' 
fi
