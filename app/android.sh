#!/usr/bin/env bash
# The Android steps of the build, with Debian's aapt (aapt1) and framework-res.apk (API 29).
#   android.sh resources  R for the app's packages and the libraries', and the resource package
#   android.sh test       the test-only AARs' classes, the merged manifest and Robolectric's config
set -euo pipefail
app=$(cd "$(dirname "$0")" && pwd)
root=$(dirname "$app")
target=$app/target
framework=/usr/share/android-framework-res/framework-res.apk
# The packages whose R the app's code names, beside the manifest's own.
packages=(com.zaltabex.module_home com.zaltabex.libbasecoreui com.zaltabex.module_host com.ll.permission)

# The resource directories: the app's first, then the copy of each library's that resources makes
# readable for aapt1; and the packages that get an R.
resource_dirs() {
    res=(-S "$root/src/main/res")
    extra=("${packages[@]}")
    local dir name
    for dir in "$root"/aars/target/aar/*; do
        name=$(basename "$dir")
        extra+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
        # The old support libraries (ARouter's) keep their classes; their resources clash with androidx's.
        [[ $name == com.android.support.* ]] && continue
        [ -d "$dir/res" ] || continue
        res+=(-S "$target/aar-res/$name")
    done
}

# aapt package over manifest $1 and the resource directories; more options follow.
package() {
    local manifest=$1
    shift
    aapt package -f --auto-add-overlay --no-version-vectors \
        -M "$manifest" "${res[@]}" -A "$root/src/main/assets" \
        -I "$framework" -I "$target/lstar.apk" -F "$target/resources.ap_" "$@"
}

resources() {
    rm -rf "$target/aar-res" "$target/lstar" "$target/generated-sources/r"
    mkdir -p "$target/aar-res" "$target/lstar/res/values" "$target/generated-sources/r"
    local dir
    for dir in "$root"/aars/target/aar/*; do
        [[ $(basename "$dir") != com.android.support.* && -d "$dir/res" ]] && cp -r "$dir/res" "$target/aar-res/$(basename "$dir")"
    done
    # aapt1 reads no aapt2 syntax, nor attributes newer than API 29 (lStar gets its id below).
    find "$target/aar-res" -name '*.xml' -exec perl -0pi -e '
        s#<id name="([^"]+)"\s*/>#<item type="id" name="$1"/>#g;
        s#<macro\b.*?(/>|</macro>)##gs;
        s#<overlayable\b.*?</overlayable>##gs;
        s#\s+android:(?:enforceStatusBarContrast|enforceNavigationBarContrast|windowLayoutInDisplayCutoutMode|ttcIndex|fontVariationSettings)="[^"]*"##g;
        s#<item name="android:(?:enforceStatusBarContrast|enforceNavigationBarContrast|windowSplashScreen\w*|windowOptOutEdgeToEdgeEnforcement)">[^<]*</item>##g;
        ' {} +
    # android:lStar (API 31), with the id that the Android 15 framework gives it.
    echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > "$target/lstar/AndroidManifest.xml"
    echo '<resources><attr name="lStar" format="float"/><public type="attr" name="lStar" id="0x01010647"/></resources>' \
        > "$target/lstar/res/values/attrs.xml"
    aapt package -f -x -M "$target/lstar/AndroidManifest.xml" -S "$target/lstar/res" -I "$framework" -F "$target/lstar.apk"
    resource_dirs
    package "$root/src/main/AndroidManifest.xml" -m -J "$target/generated-sources/r" --extra-packages "$(IFS=:; echo "${extra[*]}")"
}

test_setup() {
    local activities="" aar dir
    mkdir -p "$target/test-classes/com/android/tools" "$target/test-aar"
    for aar in "$target"/test-aar-files/*.aar; do
        dir="$target/test-aar/$(basename "$aar" .aar)"
        mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
        unzip -q -o "$dir/classes.jar" -d "$target/test-classes" -x 'META-INF/MANIFEST.MF' 'module-info.class' 'META-INF/versions/*'
        # Their activities, less the themes of the library's own resources, which the app's lack.
        activities+=$(perl -0ne 'while (/(<activity\b(?:[^>]*?\/>|.*?<\/activity>))/gs) { ($a = $1) =~ s#\s*android:theme="\@style/[^"]*"##; print "$a\n" }' \
            "$dir/AndroidManifest.xml")
    done
    perl -0pe 'BEGIN { $a = shift } s#</application>#$a\n    </application>#' "$activities" \
        "$root/src/main/AndroidManifest.xml" > "$target/AndroidManifest.xml"
    # Robolectric reads the activities from the resource package's manifest: package the merged one.
    resource_dirs
    package "$target/AndroidManifest.xml"
    cat > "$target/test-classes/com/android/tools/test_config.properties" <<CONFIG
android_merged_manifest=$target/AndroidManifest.xml
android_merged_assets=$root/src/main/assets
android_resource_apk=$target/resources.ap_
android_custom_package=com.zhaofawankd.dkg
CONFIG
}

case "${1:-}" in
    resources) resources ;;
    test) test_setup ;;
    *) echo "usage: $0 resources|test" >&2; exit 2 ;;
esac
