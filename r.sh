# Run by Maven: puts every AAR's classes in target/classes, compiles the R classes there and builds
# target/app.ap_ (resources and assets for Robolectric) with Debian's aapt against API 29.
set -e
cd target
for a in dependency/*.aar; do unzip -qo $a -d ${a%.aar}; unzip -qo ${a%.aar}/classes.jar -d classes; done
# aapt v1 knows no <id> tag, no format on an android: attr, no forward @id/ reference
sed -i 's/<id name=/<item type="id" name=/;/name="android:/s/ format="[^"]*"//;s/"@id\//"@+id\//g' dependency/*/res/*/*.xml
P=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $(grep -l . dependency/*/R.txt | sed s/R.txt/AndroidManifest.xml/) | tr '\n' :)
mkdir -p r
aapt package -f -m --auto-add-overlay -I /usr/share/android-framework-res/framework-res.apk \
  -M ../src/main/AndroidManifest.xml -S ../src/main/res $(printf -- '-S %s ' dependency/*/res) \
  -A ../src/main/assets --extra-packages ${P%:} -J r -F app.ap_
javac -nowarn -d classes $(find r -name R.java)
