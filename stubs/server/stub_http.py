"""What the stand-in servers share: a JSON answer and serving on this machine."""
import json
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer


class JsonHandler(BaseHTTPRequestHandler):
    def answer(self, status, body):
        data = json.dumps(body, ensure_ascii=False).encode("utf-8")
        self.send_response(status)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)


def serve(handler, default_port):
    """Serves on 127.0.0.1 at the port given as the first argument, else default_port."""
    port = int(sys.argv[1]) if len(sys.argv) > 1 else default_port
    ThreadingHTTPServer(("127.0.0.1", port), handler).serve_forever()
