#!/usr/bin/env bash
# Android build steps Maven lacks: unpacks the AARs onto the class path, runs Debian's aapt once
# (R.java + resources apk), writes Robolectric's test config and builds the native stand-in library.
set -euo pipefail
JAVA_HOME_DIR="${1:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}"
[ -d "$JAVA_HOME_DIR/include" ] || JAVA_HOME_DIR=$(dirname "$JAVA_HOME_DIR")
T=target
rm -rf $T/aar-x $T/generated-sources/r && mkdir -p $T/aar-x $T/classes $T/test-classes $T/generated-sources/r $T/native

fix_res() { # aapt 1 quirks in AAR resources
  local res=$1
  find "$res" -path '*/values*' -name '*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
    -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' \
    -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' {} +
  find "$res" -name '*.xml' ! -path '*/values*' -exec sed -i -E 's#"@id/#"@+id/#g' {} +
}

RES_DIRS=() PKGS=()
unpack() { # $1 aar, $2 classes dir
  local d=$T/aar-x/$(basename "$1" .aar)
  mkdir -p "$d" && unzip -qo "$1" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    # META-INF stays out, but for the Kotlin module files that top-level functions need
    [ -f "$j" ] && unzip -qo "$j" -d "$2" -x 'META-INF/*' && { unzip -qo "$j" 'META-INF/*.kotlin_module' -d "$2" 2>/dev/null || true; }
  done
  if [ "$2" = "$T/classes" ] && [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    fix_res "$d/res"
    RES_DIRS+=("$d/res")
    PKGS+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
}
for a in $T/aars/main/*.aar; do unpack "$a" $T/classes; done
for a in $T/aars/test/*.aar; do [ -f "$T/aars/main/$(basename "$a")" ] || unpack "$a" $T/test-classes; done

# material, then appcompat first, core last: the first -S wins on a clash
ORDERED=() LAST=()
for r in "${RES_DIRS[@]}"; do case $r in *material*|*appcompat*) ORDERED+=("$r");; esac; done
for r in "${RES_DIRS[@]}"; do case $r in *material*|*appcompat*) ;; */core-1.5.0) LAST+=("$r");; *) ORDERED+=("$r");; esac; done
S_ARGS=(-S src/main/res)
for r in "${ORDERED[@]}" "${LAST[@]}"; do S_ARGS+=(-S "$r"); done
EXTRA=$(printf '%s\n' "${PKGS[@]}" com.renrafen.rating.lib com.dorroto.sdk.amberadsdk.impl | sort -u | paste -sd:)
A_ARGS=(); [ -d src/main/assets ] && A_ARGS=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk "${S_ARGS[@]}" "${A_ARGS[@]}" \
  --extra-packages "$EXTRA" -J $T/generated-sources/r -F $T/resources.ap_

mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<CFG
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.evlato.pack
CFG

gcc -shared -fPIC -O2 -I"$JAVA_HOME_DIR/include" -I"$JAVA_HOME_DIR/include/linux" \
  -o $T/native/libamber_security.so stubs/native/amber_security.c

exit 0
