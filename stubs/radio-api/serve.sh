#!/usr/bin/env bash
# Runs a command with the radio-api stand-in (the app's backend server) serving on 127.0.0.1:443.
# It makes the stand-in's key and a trust store holding its certificate, and a hosts file that
# points the backend's names at this machine, all in target/radio-api; starts RadioApiServer.java;
# runs the command with -Dtest.jvm.options set to the JVM options that use them; stops the server.
#   bash stubs/radio-api/serve.sh mvn -B test
set -euo pipefail
here=$(cd "$(dirname "$0")" && pwd)
out=$(pwd)/target/radio-api
mkdir -p "$out"
hosts=(www.music-service.example www.api.example api.example www.radio-backend.example
       www.radio-api.example app-assets.example media.example)
if [ ! -f "$out/trust.p12" ]; then
    san=$(printf 'dns:%s,' "${hosts[@]}")
    keytool -genkeypair -alias radio-api -keyalg RSA -keysize 2048 -validity 3650 -dname CN=radio-api \
        -ext "SAN=${san%,}" -keystore "$out/server.p12" -storetype PKCS12 -storepass changeit -keypass changeit
    keytool -exportcert -alias radio-api -keystore "$out/server.p12" -storepass changeit -file "$out/server.cer"
    keytool -importcert -noprompt -alias radio-api -file "$out/server.cer" -keystore "$out/trust.p12" \
        -storetype PKCS12 -storepass changeit
fi
printf '127.0.0.1 %s\n' "${hosts[@]}" > "$out/hosts"
java "$here/RadioApiServer.java" "$here/catalog.tsv" "$out/server.p12" changeit 443 > "$out/server.log" 2>&1 &
pid=$!
trap 'kill $pid 2>/dev/null || true' EXIT
for _ in $(seq 1 60); do
    grep -q listening "$out/server.log" 2>/dev/null && break
    kill -0 $pid 2>/dev/null || { cat "$out/server.log"; exit 1; }
    sleep 0.5
done
"$@" "-Dtest.jvm.options=-Djdk.net.hosts.file=$out/hosts -Djavax.net.ssl.trustStore=$out/trust.p12 -Djavax.net.ssl.trustStorePassword=changeit"
