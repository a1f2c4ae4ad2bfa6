#!/bin/sh
# Run by exec-maven-plugin in generate-sources, from the project root.
# $1: the app's own R packages, colon-separated (pom property app.r.packages).
#  1. unzips each AAR of target/libs (copied there by maven-dependency-plugin) into target/aar/<name>,
#     and its classes.jar (plus libs/*.jar), and the plain jars of target/libs, into target/classes;
#  2. merges src/main/res with every AAR's res and runs Debian's aapt (API 29 framework): R.java for
#     the app, its extra packages and every library package into target/generated-sources/r, and
#     the resource apk that Robolectric loads (target/resources.ap_).
# Skips all of it when nothing it reads changed since the last run.
set -eu
APP_PACKAGES="$1"
T=target
LIBS=$T/libs
WORK=$T/aar
GEN=$T/generated-sources/r
APK=$T/resources.ap_
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
STAMP=$T/classes/.android-prepare.stamp

for tool in aapt unzip; do
  command -v $tool >/dev/null || { echo "android-prepare: '$tool' missing (apt-get install -y aapt unzip)" >&2; exit 1; }
done
[ -f "$FRAMEWORK" ] || { echo "android-prepare: $FRAMEWORK missing (apt-get install -y android-framework-res)" >&2; exit 1; }

if [ -f "$STAMP" ] && [ -f "$APK" ] && [ -d "$GEN" ] \
   && [ -z "$(find pom.xml "$0" src/main/AndroidManifest.xml src/main/res "$LIBS" -newer "$STAMP" 2>/dev/null | head -n 1)" ]; then
  exit 0
fi

mkdir -p $T/classes
rm -rf "$WORK" "$GEN"
mkdir -p "$WORK" "$GEN"

unjar() { unzip -q -o "$1" -d $T/classes; }

LIBRES=""
PACKAGES="$APP_PACKAGES"
for aar in "$LIBS"/*.aar; do
  d="$WORK/$(basename "$aar" .aar)"
  mkdir -p "$d"
  unzip -q -o "$aar" -d "$d"
  [ ! -f "$d/classes.jar" ] || unjar "$d/classes.jar"
  for j in "$d"/libs/*.jar; do [ ! -f "$j" ] || unjar "$j"; done
  pkg=$(sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
  [ -z "$pkg" ] || PACKAGES="$PACKAGES:$pkg"
  if [ -d "$d/res" ]; then
    # Debian's aapt (Android 10) rejects <id name=".."/> and the API 31 attribute android:lStar
    find "$d/res" -name '*.xml' -exec sed -i \
      -e 's|<id name=\("[^"]*"\)[[:space:]]*/>|<item type="id" name=\1/>|g' \
      -e '/android:lStar/d' {} +
    LIBRES="$LIBRES -S $d/res"
  fi
done
for jar in "$LIBS"/*.jar; do [ ! -f "$jar" ] || unjar "$jar"; done
# a directory is not a jar: drop what would confuse the compilers
rm -rf $T/classes/module-info.class $T/classes/META-INF/versions $T/classes/META-INF/MANIFEST.MF

PACKAGES=$(printf '%s' "$PACKAGES" | tr ':' '\n' | grep -v '^$' | sort -u | paste -sd: -)
RES=""
[ ! -d src/main/res ] || RES="-S src/main/res"
# shellcheck disable=SC2086
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml $RES $LIBRES \
  -I "$FRAMEWORK" -J "$GEN" --extra-packages "$PACKAGES" -F "$APK"
touch "$STAMP"
