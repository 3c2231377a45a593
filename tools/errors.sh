#!/usr/bin/env bash
# Compiles every source of src/main/java and stubs/java at once (the pom's excludes aside) into a
# folder of its own and counts the errors by file. Needs `mvn generate-sources` once.
# Usage: tools/errors.sh OUT  -> OUT/errors.txt, and OUT/byfile.txt with each file's count.
set -uo pipefail
cd "$(dirname "$0")/.."
out=${1:?folder}
rm -rf "$out/gen"; mkdir -p "$out/gen"
AARS=target/aars bash tools/prepare.sh "$out" > "$out/aapt.txt" 2>&1 || { cat "$out/aapt.txt"; exit 1; }
find src/main/java stubs/java "$out/generated-sources/r" -name '*.java' > "$out/sources.txt"
glide=~/.m2/repository/com/github/bumptech/glide/compiler/4.9.0/compiler-4.9.0.jar:$HOME/.m2/repository/com/github/bumptech/glide/annotations/4.9.0/annotations-4.9.0.jar
javac -J-Xmx6g -XDshould-stop.ifError=FLOW -encoding UTF-8 -source 8 -target 8 -nowarn -Xmaxerrs 100000 -d "$out/classes" -s "$out/gen" \
  -cp "$out/classes:$(cat target/classpath.txt)" -processorpath "$glide" @"$out/sources.txt" > "$out/errors.txt" 2>&1
grep -E '^[^ ]+\.java:[0-9]+: error' "$out/errors.txt" | cut -d: -f1 | sort | uniq -c > "$out/byfile.txt"
echo "stubs: $(grep '^ *[0-9]* stubs/' "$out/byfile.txt" | awk '{s+=$1} END {print s+0}') errors; all: $(grep -c ': error' "$out/errors.txt")"
