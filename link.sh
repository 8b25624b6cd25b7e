#!/bin/sh
# Links src/main/res and the manifest against the android-all jar ($1) into target/app.ap_,
# at the ids that R.java holds (a style's "_" stands for "." in its name).
set -e
cd "$(dirname "$0")"
mkdir -p target
awk '/class [a-z]+ \{/ {c = $5} /= 0x/ {n = $4; if (c == "style") gsub("_", ".", n); sub(";", "", $6)
  print "kz.lanlavia.mobile:" c "/" n " = " $6}' src/main/java/kz/lanlavia/mobile/R.java > target/stable-ids.txt
aapt2 compile --dir src/main/res -o target/res.zip
aapt2 link -I "$1" --manifest src/main/AndroidManifest.xml --stable-ids target/stable-ids.txt -o target/app.ap_ target/res.zip
