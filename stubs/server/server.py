#!/usr/bin/env python3
"""Stand-in for the app's servers: answers, on this machine, the endpoints that the app calls
(paths and form fields as apiServices/Api.kt gives them), from the plain files in data/.

    python3 stubs/server/server.py [port]      (default 8089; 0 picks a free port)
Prints "listening on <port>" once it serves.
"""
import json
import os
import sys
import threading
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

DATA = os.path.join(os.path.dirname(os.path.abspath(__file__)), "data")
lock = threading.Lock()


def load(name):
    with lock, open(os.path.join(DATA, name)) as f:
        return json.load(f)


def app_info(form):
    """getAppInfo.php: the settings of the app whose package is asked for."""
    apps = load("apps.json")
    app = apps.get(form.get("android_package_name", ""))
    if app is None:
        return {"result": "0", "message": "unknown package"}
    return {"result": "1", "data": app}


def ads(form):
    """get_ads_list_by_package_name: the ad unit ids of that package and app type."""
    app = load("ads.json").get(form.get("package_name", ""))
    if app is None or app.get("ad_app_type") != form.get("app_type", app.get("ad_app_type")):
        return {"result": "0", "message": "no ads for this app"}
    return {"result": "1", "data": app}


ROUTES = {
    "/BibleReplications/dev/v1/API/getAppInfo.php": app_info,
    "/api/get_ads_list_by_package_name": ads,
}


class Handler(BaseHTTPRequestHandler):
    def answer(self, form):
        route = ROUTES.get(urlparse(self.path).path)
        if route is None:
            self.send_json(404, {"result": "0", "message": "no such endpoint"})
        else:
            self.send_json(200, route(form))

    def do_GET(self):
        self.answer({k: v[0] for k, v in parse_qs(urlparse(self.path).query).items()})

    def do_POST(self):
        body = self.rfile.read(int(self.headers.get("Content-Length") or 0)).decode()
        form = {k: v[0] for k, v in parse_qs(body, keep_blank_values=True).items()}
        self.answer(form)

    def send_json(self, status, payload):
        data = json.dumps(payload).encode()
        self.send_response(status)
        self.send_header("Content-Type", "application/json")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def log_message(self, fmt, *args):
        sys.stderr.write("stub server: %s\n" % (fmt % args))


if __name__ == "__main__":
    server = ThreadingHTTPServer(("127.0.0.1", int(sys.argv[1]) if len(sys.argv) > 1 else 8089), Handler)
    print("listening on %d" % server.server_address[1], flush=True)
    server.serve_forever()
