#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied to target/aars: their classes go to
# target/classes, their res folders to aapt. aapt v1 then makes R (app and library packages) and
# the compiled resources (target/resources.ap_) that Robolectric loads.
# Usage: build/resources.sh <framework-res.apk> <build directory>
set -euo pipefail
cd "$(dirname "$0")/.."
framework=$1
t=$2
unpacked=$t/aar
gen=$t/generated-sources/r
mkdir -p $t/classes
if [ ! -f $unpacked/.done ]; then
  rm -rf $unpacked
  mkdir -p $unpacked $t/services
  for aar in $t/aars/*.aar; do
    d=$unpacked/$(basename "$aar" .aar)
    unzip -q -o "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$jar" ] || continue
      unzip -q -o "$jar" -d $t/classes -x 'META-INF/*'
      for s in $(unzip -Z1 "$jar" 'META-INF/services/*' 2>/dev/null | grep -v '/$' || true); do
        unzip -p "$jar" "$s" >> $t/services/"$(basename "$s")"
        echo >> $t/services/"$(basename "$s")"
      done
    done
  done
  mkdir -p $t/classes/META-INF/services
  cp $t/services/* $t/classes/META-INF/services/ 2>/dev/null || true
  # Library resources that aapt v1 refuses as published.
  find $unpacked -path '*/res/values*/*.xml' -exec sed -i -E \
    -e 's/<attr format="[^"]*" name="android:([^"]*)"/<attr name="android:\1"/g' \
    -e 's/<attr name="android:([^"]*)" format="[^"]*"/<attr name="android:\1"/g' \
    -e 's/<id name="([^"]*)"\/>/<item type="id" name="\1"\/>/g' {} +
  find $unpacked -path '*/res/layout*/*.xml' -exec sed -i -e 's/"@id\//"@+id\//g' {} +
  touch $unpacked/.done
fi

libs=()
packages=()
for d in $unpacked/*/; do
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then libs+=(-S "$d/res"); fi
  if [ -s "$d/R.txt" ]; then
    packages+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
done
rm -rf $gen && mkdir -p $gen
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework" \
  -S src/main/res "${libs[@]}" -J $gen -F $t/resources.ap_

# Library code reads its own R: each library R's inner classes extend the app's, whose ids stay
# constants.
app_r=$gen/com/zalroria/qr/R.java
sed -i 's/public static final class/public static class/' $app_r
kinds=$(grep -o 'public static class [a-z_]*' $app_r | awk '{print $4}')
for p in $(printf '%s\n' "${packages[@]}" | sort -u); do
  [ "$p" = com.zalroria.qr ] && continue
  mkdir -p $gen/${p//.//}
  {
    echo "package $p;"
    echo "public final class R {"
    for k in $kinds; do echo "  public static class $k extends com.zalroria.qr.R.$k {}"; done
    echo "}"
  } > $gen/${p//.//}/R.java
done
