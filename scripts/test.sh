#!/usr/bin/env bash
# 测试：准备数据库，启动搜索服务替身，构建并运行全部测试
set -e
cd "$(dirname "$0")/.."
bash scripts/setup-db.sh
# 测试用数据(src/test/resources/sql)载入在程序初始数据之后
for f in src/test/resources/sql/*.sql; do runuser -u postgres -- psql -q -v ON_ERROR_STOP=1 -d "${DB:-briverex}" -f "$f"; done

# 搜索服务替身(stubs/solr，127.0.0.1:8983，与config.properties的solr.url一致)：已在运行则沿用，否则后台启动，测试后停止
if ! (exec 3<>/dev/tcp/127.0.0.1/8983) 2>/dev/null; then
    SOLR_LOG=$(mktemp /tmp/briverex-solr.XXXXXX.log)
    mvn -B -q -f stubs/solr/pom.xml compile exec:java > "$SOLR_LOG" 2>&1 &
    SOLR_PID=$!
    trap 'kill $SOLR_PID 2>/dev/null; wait $SOLR_PID 2>/dev/null || true' EXIT
    for i in $(seq 600); do
        grep -q "Solr stub ready" "$SOLR_LOG" && break
        if ! kill -0 $SOLR_PID 2>/dev/null || [ "$i" = 600 ]; then
            tail -50 "$SOLR_LOG"; echo "Solr stub did not start"; exit 1
        fi
        sleep 1
    done
    grep "Solr stub ready" "$SOLR_LOG"
fi
mvn -B test "$@"
