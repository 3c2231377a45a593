#!/usr/bin/env bash
# Runs butterknife-compiler over the built classes that bind views and have no _ViewBinding in
# src/main/java, then compiles the bindings it makes into target/classes.
set -euo pipefail
cd "$(dirname "$0")/.."
out=${1:-target}
gen=$out/generated-sources/butterknife
rm -rf "$gen"; mkdir -p "$gen"
# Every binding class goes through the processor, so that a new binding extends its parent's; only
# the bindings that src/main/java lacks are kept.
list=()
for f in $(grep -rlE '@(BindView|BindViews|OnClick|OnLongClick|OnCheckedChanged|OnItemClick|OnTextChanged|OnTouch|OnEditorAction|OnFocusChange|OnItemSelected|OnPageChange)\b' src/main/java); do
  cls=${f#src/main/java/}; cls=${cls%.java}
  [[ $cls != *_ViewBinding ]] && [ -f "$out/classes/$cls.class" ] && list+=("$f")
done
[ ${#list[@]} -gt 0 ] || exit 0
cp="$out/classes:$(cat "$out/classpath.txt")"
opens=(); for p in tree code util comp main model processing; do opens+=(-J--add-opens=jdk.compiler/com.sun.tools.javac.$p=ALL-UNNAMED); done
javac "${opens[@]}" -encoding UTF-8 -source 8 -target 8 -nowarn -proc:only -cp "$cp" \
  -processorpath "$(ls "$out"/butterknife-compiler/*.jar | tr '\n' ':')" -s "$gen" "${list[@]}"
find "$gen" -name '*.java' | while read -r g; do [ -f "src/main/java/${g#$gen/}" ] || echo "$g"; done > "$out/butterknife-sources.txt"
javac -encoding UTF-8 -source 8 -target 8 -nowarn -cp "$cp" -d "$out/classes" @"$out/butterknife-sources.txt"
