#!/usr/bin/env bash
# Unpacks the Android libraries (AARs) that dependency:copy-dependencies put in $1/aar-files: their
# classes (classes.jar and libs/*.jar) into $1/classes, so that this module's jar carries them, and
# each whole AAR into $1/aar/NAME for its resources and manifest. A class that two AARs hold
# (androidx and the old support library) is taken from the first, androidx.
set -euo pipefail
target=$1
mkdir -p "$target/classes" "$target/aar"
for aar in "$target"/aar-files/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$target/aar/$name"
    [ -d "$dir" ] && continue
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] || continue
        unzip -q -n "$jar" -d "$target/classes" -x 'META-INF/MANIFEST.MF' 'module-info.class' 'META-INF/versions/*'
    done
done
