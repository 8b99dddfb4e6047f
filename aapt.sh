#!/bin/bash
# Compiles res/ with the AARs' resources into target/resources.ap_, writes R.java for the app and each AAR package, and unpacks the AARs' classes into target/classes.
set -e
cd "$(dirname "$0")"
out=target; mkdir -p $out/classes $out/generated-sources/r
args=(); pkgs=()
for f in $out/aar/*.aar; do d=${f%.aar}; [ -d "$d" ] || unzip -qo "$f" -d "$d"; done
for d in $out/aar/*/; do
  [ -f "$d/classes.jar" ] && (cd $out/classes && unzip -qo "../../$d/classes.jar")
  [ -d "$d/res" ] && args+=(-S "$d/res")
  p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2); [ -n "$p" ] && pkgs+=("$p")
done
pkgs+=(com.tj.tjshare com.torvevo.update com.tj.basesharelibrary com.tj.tjbase com.tj.huodong com.tj.tjjifeng com.tj.tjmediasub com.tj.tjanchorshow com.tj.tjplayer)
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -A src/main/assets -S src/main/res "${args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $out/generated-sources/r -F $out/resources.ap_ --extra-packages "$extra"
