#!/bin/bash
# Build step run by Maven (generate-sources): unpacks the AARs that maven-dependency-plugin copied to
# target/aars, puts their classes on the class path, and runs Debian's aapt (v1) over the app's and the
# libraries' resources to write R and the resource APK that Robolectric loads.
set -e
T=target
FRAMEWORK=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
mkdir -p $T/aar $T/classes $T/test-classes $T/android $T/generated-sources/r

# 1. Unpack each AAR once; its classes go to target/classes (test AARs to target/test-classes).
unpack() {
    local aar=$1 out=$2 dir=$T/aar/$(basename "$1" .aar)
    [ -f "$dir/.done" ] && return
    rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$out" -x 'R.class' '*/R.class' '*/R$*.class' 'META-INF/*' 2>/dev/null || true
    done
    # aapt v1 fixes: <id name=".."/> in values, format= on android: attrs in declare-styleable.
    if [ -d "$dir/res" ]; then
        find "$dir/res" -path '*/values*/*.xml' -print0 | xargs -0 -r sed -i -E \
            -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
            -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g'
    fi
    touch "$dir/.done"
}
for aar in $T/aars/*.aar; do unpack "$aar" $T/classes; done
for aar in $T/test-aars/*.aar; do [ -f "$aar" ] && unpack "$aar" $T/test-classes; done

# 2. aapt, skipped when no resource input changed since the last run.
STAMP=$T/android/resources.ap_
if [ -f $STAMP ] && [ -z "$(find src/main/res src/main/assets src/main/AndroidManifest.xml $T/aars -newer $STAMP -print -quit)" ]; then
    exit 0
fi
RES_ARGS=(-S src/main/res)
PACKAGES=()
for dir in $T/aar/*/; do
    [ -d "$dir/res" ] && RES_ARGS+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && [ -d "$dir/res" ] && PACKAGES+=("$pkg")
done
# Ids used as @id/x in layouts before any @+id/x declares them.
IDS=$T/android/ids-res/values
mkdir -p $IDS
{
    echo '<?xml version="1.0" encoding="utf-8"?>'
    echo '<resources>'
    find src/main/res $T/aar/*/res -name '*.xml' -not -path '*/values*' -print0 2>/dev/null \
        | xargs -0 grep -ohE '@(\+)?id/[A-Za-z0-9_]+' | sed -E 's#@\+?id/##' | sort -u \
        | sed 's#.*#    <item type="id" name="&"/>#'
    echo '</resources>'
} > $IDS/ids.xml
RES_ARGS+=(-S $T/android/ids-res)
ASSETS=$T/android/assets
rm -rf $ASSETS && mkdir -p $ASSETS
for dir in $T/aar/*/assets; do [ -d "$dir" ] && cp -r "$dir"/. $ASSETS/; done
[ -d src/main/assets ] && cp -r src/main/assets/. $ASSETS/
rm -rf $T/generated-sources/r && mkdir -p $T/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${RES_ARGS[@]}" -A $ASSETS \
    -I "$FRAMEWORK" -J $T/generated-sources/r -F $STAMP.tmp
mv $STAMP.tmp $STAMP

# 3. One full R for the app; each library package gets a small R whose classes extend the app's.
APP_R=$T/generated-sources/r/com/sollario/yitoutiao/R.java
sed -i 's/public static final class/public static class/' $APP_R
TYPES=$(sed -n 's/^    public static class \([a-z]*\) {/\1/p' $APP_R)
for pkg in $(printf '%s\n' "${PACKAGES[@]}" | sort -u); do
    out=$T/generated-sources/r/${pkg//.//}/R.java
    mkdir -p "$(dirname "$out")"
    {
        echo "package $pkg;"
        echo "public final class R {"
        for t in $TYPES; do echo "    public static class $t extends com.sollario.yitoutiao.R.$t {}"; done
        echo "}"
    } > "$out"
done
