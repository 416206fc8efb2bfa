#!/usr/bin/env bash
# 准备数据库：确保PostgreSQL运行，重建briverex库并载入表结构与初始数据
set -e
cd "$(dirname "$0")/.."
if ! command -v pg_ctlcluster >/dev/null; then
    apt-get update -q && apt-get install -y -q postgresql
fi
if ! pg_isready -q -h 127.0.0.1 -p 5432; then
    pg_ctlcluster --skip-systemctl-redirect "$(ls /etc/postgresql | sort | tail -1)" main start
    for i in $(seq 30); do pg_isready -q -h 127.0.0.1 -p 5432 && break; sleep 1; done
fi
PSQL="runuser -u postgres -- psql -q -v ON_ERROR_STOP=1"
DB=${DB:-briverex}
$PSQL -d postgres -c "DROP DATABASE IF EXISTS $DB" -c "CREATE DATABASE $DB ENCODING 'UTF8' TEMPLATE template0"
for f in src/main/resources/sql/schema.sql src/main/resources/sql/seed*.sql; do $PSQL -d "$DB" -f "$f"; done
echo "database $DB ready"
