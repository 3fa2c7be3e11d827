#!/usr/bin/env bash
# Compiles the app's resources with Debian's aapt (aapt 1) against the AARs that Maven copied
# into target/aars, each unpacked into a folder of its name: R.java for the app and each library package, the resource apk, the AARs'
# classes into target/classes, and the config Robolectric reads from the test class path.
set -euo pipefail
framework=$1
base=$(cd "$(dirname "$0")/.." && pwd)
target=$base/target
mkdir -p "$target/classes" "$target/generated-sources/aapt" "$target/test-classes/com/android/tools"
res_args=()
packages=()
for file in "$target"/aars/*.aar; do
    aar=${file%.aar}
    if [ ! -f "$aar/AndroidManifest.xml" ]; then
        unzip -qo "$file" -d "$aar"
    fi
    # androidx.test's monitor comes with Robolectric: surefire puts its classes.jar on the test
    # class path.
    [ "$(basename "$aar")" = monitor ] && continue
    if [ -f "$aar/classes.jar" ]; then
        unzip -qo "$aar/classes.jar" -d "$target/classes"
    fi
    if [ -d "$aar/res" ]; then
        # aapt 1 reads these libraries' resources only after three rewrites.
        find "$aar/res" -name '*.xml' -exec sed -i -E \
            -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
            -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
            -e 's#"@id/#"@+id/#g' {} +
        res_args+=(-S "$aar/res")
    fi
    package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)
    # androidx.cardview's R is src/main/java/androidx/cardview/R.java.
    if [ "$package" != androidx.cardview ]; then
        packages+=("$package")
    fi
done
aapt package -f -m -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" \
    --auto-add-overlay -I "$framework" -J "$target/generated-sources/aapt" -F "$target/resources.ap_" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPERTIES
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.renvitec.clockthevault.clockapp.locker
PROPERTIES
