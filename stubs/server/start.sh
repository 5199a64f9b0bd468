#!/usr/bin/env bash
# Starts the stand-in servers on this machine in the background, each unless its port already
# answers: content 8081, chat 8082, telemed 8083 (the app's settings in strings.xml).
cd "$(dirname "$0")"
for entry in content_server.py:8081 chat_server.py:8082 telemed_server.py:8083; do
  script=${entry%%:*} port=${entry##*:}
  [ -f "$script" ] || continue
  (exec 3<>"/dev/tcp/127.0.0.1/$port") 2>/dev/null && continue
  nohup python3 "$script" "$port" > "/tmp/${script%.py}.log" 2>&1 &
  for _ in $(seq 50); do (exec 3<>"/dev/tcp/127.0.0.1/$port") 2>/dev/null && break; sleep 0.1; done
done
