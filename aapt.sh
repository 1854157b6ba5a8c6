#!/usr/bin/env bash
# Called by the Maven build (exec-maven-plugin, phase generate-sources).
# Needs: apt-get install -y aapt android-framework-res
# Usage: aapt.sh <project.basedir> <project.build.directory> <path to the JDK's jar tool>
set -euo pipefail
BASE=$1
OUT=$2
JAR=$3
AAR=$OUT/aar                                   # one dir per unpacked AAR
GEN=$OUT/generated-sources/aapt                # R.java files
TCFG=$OUT/generated-test-resources/aapt/com/android/tools
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}

command -v aapt >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK not found: apt-get install -y android-framework-res" >&2; exit 1; }

# 1. unpack each AAR once; unzip its classes.jar (+ libs/*.jar) into the class output dir
unpack() {  # $1 = .aar file, $2 = class output dir
  local name dir; name=$(basename "$1" .aar); dir=$AAR/$name
  if [ ! -f "$dir/.unpacked" ] || [ "$1" -nt "$dir/.unpacked" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    (cd "$dir" && "$JAR" xf "$1")
    # aapt2-era values that Debian's aapt (v1) rejects:
    #  <id name="x"/>                      -> <item type="id" name="x"/>
    #  <attr format="f" name="android:y"/> -> <attr name="android:y"/>  (re-declared framework attr)
    if [ -d "$dir/res" ]; then
      find "$dir/res" -path '*/values*/*.xml' -exec sed -E -i \
        -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#<id name="([^"]+)">[[:space:]]*</id>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
        -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' {} +
    fi
    touch "$dir/.unpacked"
  fi
  if [ ! -f "$2/.aar-$name" ] || [ "$dir/.unpacked" -nt "$2/.aar-$name" ]; then
    mkdir -p "$2"
    for j in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$j" ] && (cd "$2" && "$JAR" xf "$j")
    done
    rm -f "$2/META-INF/MANIFEST.MF"
    touch "$2/.aar-$name"
  fi
}
for f in "$OUT"/aar-files/main/*.aar; do unpack "$f" "$OUT/classes"; done
for f in "$OUT"/aar-files/test/*.aar; do
  [ -f "$OUT/aar-files/main/$(basename "$f")" ] || unpack "$f" "$OUT/test-classes"
done

# 2. aapt: app res first (wins), then every AAR's res/; R.java for the manifest package,
#    for the app's extra packages, and for every library that ships resources
res_args=(-S "$BASE/src/main/res")
pkgs=(com.huozai189.huosuapp com.wu.media)
for d in "$AAR"/*/; do
  d=${d%/}
  [ -d "$d/res" ] && res_args+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then
    pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
done
# aapt (v1) rejects forward references ("@id/x" before "@+id/x", e.g. in material's layouts):
# declare every id that the AARs' resources mention in one extra values file
IDS=$OUT/aapt-ids/res/values
mkdir -p "$IDS"
{ echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
  grep -rhoE '@\+?id/[A-Za-z0-9_.]+' "$AAR"/*/res 2>/dev/null | sed -E 's#@\+?id/##' | sort -u |
    sed -E 's#.*#    <item type="id" name="&"/>#'
  echo '</resources>'; } > "$IDS/aar_ids.xml"
res_args+=(-S "$OUT/aapt-ids/res")

rm -rf "$GEN"; mkdir -p "$GEN" "$TCFG"
aapt package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" \
  "${res_args[@]}" \
  -I "$FRAMEWORK" \
  -J "$GEN" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -F "$OUT/resources.ap_"

# 3. Robolectric "build system API" config, read from the test class path as
#    /com/android/tools/test_config.properties (Robolectric 4.18.1 reads exactly these 3 keys)
cat > "$TCFG/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$OUT/resources.ap_
android_custom_package=com.quasanex.app.huov7
PROPS
