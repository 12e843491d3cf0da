#!/usr/bin/env bash
# Unpacks each AAR that libs/ copied to target/aar: its classes (classes.jar, libs/*.jar) into
# target/classes, the rest (res/, assets/, R.txt, AndroidManifest.xml) into target/aar/NAME.
set -euo pipefail
cd "$(dirname "$0")/../libs/target"
for aar in aar/*.aar; do
  dir=${aar%.aar}
  [ -d "$dir" ] && continue
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -q -o "$jar" -d classes; fi
  done
done
