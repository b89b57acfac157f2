#!/bin/sh
# Unpacks the AAR dependencies (classes into target/classes, resources aside) and runs aapt.
set -e
T=target
rm -rf $T/aar; mkdir -p $T/aar $T/classes $T/generated-sources/r
A=""; [ -d src/main/assets ] && A="-A src/main/assets"
S=""; P="com.calrevel:com.calrevel.splashad:com.norretor.wifiwindow"
for a in $T/aars/*.aar; do
  d=$T/aar/$(basename $a .aar); mkdir -p $d
  unzip -q -o $a 'classes.jar' 'res/*' AndroidManifest.xml -d $d 2>/dev/null || true
  [ -f $d/classes.jar ] && unzip -q -o $d/classes.jar -d $T/classes -x 'META-INF/*'
  [ -d $d/res ] || continue
  S="$S -S $d/res"; k=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)
  # a package whose R.java the tree already holds keeps it
  [ -f src/main/java/$(echo $k | tr . /)/R.java ] || P="$P:$k"
done
aapt package -f -m --auto-add-overlay -J $T/generated-sources/r -M src/main/AndroidManifest.xml \
  -S src/main/res $S $A -I /usr/share/android-framework-res/framework-res.apk -F $T/resources.ap_ --extra-packages $P
