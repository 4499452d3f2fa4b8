#!/bin/bash
# Run by Maven at generate-sources: unpacks the AARs that copy-dependencies left in target/aar
# (main) and target/aar-test (test only), and makes R and target/resources.ap_ with Debian's aapt.
# Arguments: the framework-res.apk to link against, and the folder for the R sources.
set -e
T=target; S=(); P=""
mkdir -p $T/classes $T/test-classes "$2"
for a in $T/aar/*.aar; do
  d=$T/aar/$(basename $a .aar); rm -rf $d; unzip -qo $a -d $d
  if [ -f $d/classes.jar ]; then unzip -qo $d/classes.jar -d $T/classes -x 'META-INF/*'; fi
  if [ -d $d/res ]; then S+=(-S $d/res); fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)
  # src/main/java already holds the R class of com.google.android.gms.ads, with its own ids.
  if [ "$p" != com.google.android.gms.ads ]; then P="$P:$p"; fi
done
for a in $T/aar-test/*.aar; do
  if [ ! -f $T/aar/$(basename $a) ]; then
    unzip -p $a classes.jar > $T/aar-test/classes.jar
    unzip -qo $T/aar-test/classes.jar -d $T/test-classes -x 'META-INF/*'
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${S[@]}" \
  -A src/main/assets -I "$1" -J "$2" -F $T/resources.ap_ --extra-packages "${P#:}"
