#!/bin/sh -e
# Builds the app against Capacitor and runs its tests under Robolectric.
t=target c=node_modules/@capacitor/android/capacitor/src/main
npm ci
mkdir -p $t/aar
[ -f $t/ivy.jar ] || mvn -q dependency:copy -Dartifact=org.apache.ivy:ivy:2.5.2 -Dmdep.stripVersion -DoutputDirectory=$t
java -jar $t/ivy.jar -warn -ivy ivy.xml -types aar jar bundle -retrieve "$t/lib/[artifact]-[revision].[ext]"
R= P=
for a in $t/lib/*.aar; do
  d=$t/aar/$(basename $a .aar)
  unzip -qo $a -d $d
  mv $d/classes.jar $d.jar
  [ -d $d/res ] && aapt2 compile --dir $d/res -o $d.zip && R="$R -R $d.zip"
  P=$P:$(grep -o ' package="[^"]*' $d/AndroidManifest.xml | cut -d'"' -f2)
done
aapt2 compile --dir $c/res -o $t/cap.zip
aapt2 compile --dir src/main/res -o $t/app.zip
A=$t/lib/android-all-14-robolectric-10818077.jar
aapt2 link --stable-ids src/main/ids.txt -I $A --manifest src/main/AndroidManifest.xml $R -R $t/cap.zip -R $t/app.zip --auto-add-overlay \
  -A src/main/assets -A $c/assets -o $t/app.ap_ --java $t/r --custom-package com.getcapacitor.android --extra-packages ${P#:}
CP=$(ls $t/lib/*.jar $t/aar/*.jar | tr '\n' :)
javac -d $t/classes -cp $CP $(find $c/java src/main/java $t/r -name '*.java')
javac -d $t/test-classes -cp $t/classes:$CP $(find src/test/java -name '*.java')
java -cp $t/test-classes:$t/classes:src/test/resources:$CP org.junit.runner.JUnitCore com.norroren.app.MainActivityTest
