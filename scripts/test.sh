#!/usr/bin/env bash
# 测试：准备数据库，启动搜索服务替身，构建并运行全部测试
set -e
cd "$(dirname "$0")/.."
bash scripts/setup-db.sh
mvn -B -q test
