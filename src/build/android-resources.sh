#!/usr/bin/env bash
# Runs at generate-sources (exec-maven-plugin). Inputs (environment):
#   BASEDIR, BUILD_DIR, APP_PACKAGE, FRAMEWORK_RES
# Expects maven-dependency-plugin:copy-dependencies to have copied
#   every runtime-classpath AAR to $BUILD_DIR/aars/main and every AAR (incl. test scope) to $BUILD_DIR/aars/all.
# Does:
#   1. unzips each AAR; its classes.jar (+ libs/*.jar) go into target/classes (main AARs)
#      or target/test-classes (test-only AARs, e.g. androidx.test:monitor) - so javac, kotlinc and surefire see them
#   2. aapt (v1) links app res + every AAR's res against framework-res.apk:
#      R.java for the app package and for every AAR package -> target/generated-sources/r,
#      compiled resources -> target/resources.ap_
#   3. writes com/android/tools/test_config.properties for Robolectric (binary resources)
set -euo pipefail
: "${BASEDIR:?}" "${BUILD_DIR:?}" "${APP_PACKAGE:?}"
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES not found: apt-get install android-framework-res" >&2; exit 1; }

AARS=$BUILD_DIR/aars
EXPLODED=$AARS/exploded
rm -rf "$EXPLODED"; mkdir -p "$EXPLODED" "$BUILD_DIR/classes" "$BUILD_DIR/test-classes"

res_args=(); pkgs=()
explode() { # $1 = .aar file, $2 = classes destination
  local aar=$1 dest=$2 name d j pkg
  name=$(basename "$aar" .aar); d=$EXPLODED/$name
  mkdir -p "$d"; unzip -qo "$aar" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$dest"
  done
  rm -f "$dest/META-INF/MANIFEST.MF"
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # aapt v1 rejects a format= on a redeclared framework attr (<attr name="android:x" format="...">), aapt2 ignores it;
    # aapt v1 knows no <id name="x"/> shorthand: write <item type="id" name="x"/>
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' \
      -e 's/<attr name="(android:[^"]*)" format="[^"]*"/<attr name="\1"/g' {} +
    # aapt v1 fails on forward references (@id/x before android:id="@+id/x" in the same file): make them @+id/x
    find "$d/res" -name '*.xml' -not -path '*/values*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    res_args+=(-S "$d/res")
  fi
  # a library whose R.txt lists symbols references its own R class: generate one for its package
  if [ -s "$d/R.txt" ]; then
    pkg=$(tr '\n' ' ' < "$d/AndroidManifest.xml" | sed -n 's/.*package="\([^"]*\)".*/\1/p')
    [ -n "$pkg" ] && pkgs+=("$pkg")
  fi
  return 0
}
for aar in "$AARS"/main/*.aar; do explode "$aar" "$BUILD_DIR/classes"; done
for aar in "$AARS"/all/*.aar; do
  [ -f "$AARS/main/$(basename "$aar")" ] || explode "$aar" "$BUILD_DIR/test-classes"
done

GEN=$BUILD_DIR/generated-sources/r
rm -rf "$GEN"; mkdir -p "$GEN"
# R classes of other packages that the app's own files import, made from the same resources
EXTRA_PACKAGES="com.bx.shopMall:com.star.baselibrary:com.faceunity:cn.tillusory.tiui:com.sdk:com.shuyu.gsyvideoplayer:com.vincent.filepicker:com.tencent.liteav.demo.videoediter:com.tencent.liteav.demo.videorecord"
extra=$(IFS=:; echo "${pkgs[*]}"):$EXTRA_PACKAGES
echo "aapt: app + ${#pkgs[@]} library packages"
aapt package -f -m --auto-add-overlay \
  -M "$BASEDIR/src/main/AndroidManifest.xml" \
  -S "$BASEDIR/src/main/res" "${res_args[@]}" \
  -A "$BASEDIR/src/main/assets" \
  -I "$FRAMEWORK_RES" \
  -J "$GEN" \
  --extra-packages "$extra" \
  -F "$BUILD_DIR/resources.ap_"

cfg=$BUILD_DIR/test-classes/com/android/tools
mkdir -p "$cfg"
cat > "$cfg/test_config.properties" <<PROPS
android_merged_manifest=$BASEDIR/src/main/AndroidManifest.xml
android_resource_apk=$BUILD_DIR/resources.ap_
android_custom_package=$APP_PACKAGE
PROPS
