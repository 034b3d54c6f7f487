#!/bin/bash
# Build step run by maven-antrun-plugin at generate-sources: unpacks the AndroidX and other AARs that
# maven-dependency-plugin copied to target/aars, puts their classes on the class path (target/classes),
# compiles src/main/res with the AARs' resources by Debian's aapt into R classes and target/resources.ap_,
# and tells Robolectric where the resources and the manifest are.
set -e
cd "$(dirname "$0")"
T=${1:-target}
rm -rf $T/aar $T/generated-sources/r
mkdir -p $T/aar $T/classes $T/generated-sources/r $T/test-classes/com/android/tools
RES=() PKGS=()
for f in $T/aars/*.aar; do
  [ -e "$f" ] || continue
  n=$(basename "$f" .aar)
  unzip -qo "$f" -d $T/aar/$n
  [ -f $T/aar/$n/classes.jar ] && unzip -qo $T/aar/$n/classes.jar -d $T/classes -x "META-INF/*" 2>/dev/null || true
  if [ -d $T/aar/$n/res ] && [ -n "$(ls -A $T/aar/$n/res)" ]; then
    RES+=(-S $T/aar/$n/res)
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $T/aar/$n/AndroidManifest.xml | head -1)")
  fi
done
EXTRA=$(IFS=:; echo "${PKGS[*]}")
aapt package -f -m --auto-add-overlay -J $T/generated-sources/r -M src/main/AndroidManifest.xml \
  -S src/main/res "${RES[@]}" -I /usr/share/android-framework-res/framework-res.apk \
  $([ -d src/main/assets ] && echo -A src/main/assets) -F $T/resources.ap_ ${EXTRA:+--extra-packages $EXTRA}
# the game SDK's native library (an empty stand-in, stubs/native) for this machine, on java.library.path
mkdir -p $T/native && cc -shared -fPIC -o $T/native/libnative-gamesdk.so stubs/native/native-gamesdk.c
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$(cd $T && pwd)/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
P
