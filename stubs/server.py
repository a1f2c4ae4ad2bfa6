#!/usr/bin/env python3
"""Stand-in for the learning platform's REST server, which can't be had here.

It keeps its data in memory, loads it at start from a JSON file (an object whose keys are
collections, each a list of records with an "_id"), answers the calls that the app's *Api classes
make under /api, and stores what is posted, so a later read shows it. The answers are computed
from the data and the request. The routes live in the routes_*.py files beside this one.

    python3 stubs/server.py --port 8765 --data stubs/data.json
"""
import argparse
import glob
import importlib
import json
import os
import re
import sys
import threading
import time
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

ROUTES = []
DATA = {}
LOCK = threading.RLock()


class HttpError(Exception):
    def __init__(self, status, message=""):
        super().__init__(message)
        self.status = status


class Request:
    def __init__(self, params, query, body):
        self.params = params  # the named groups of the route's pattern
        self.query = query    # name -> value, or a list of values when the name repeats
        self.body = body      # the parsed JSON body, or None

    def arg(self, name, default=None):
        return self.query.get(name, default)

    def args(self, name):
        value = self.query.get(name, [])
        return value if isinstance(value, list) else [value]


def route(method, pattern):
    """Registers a handler for METHOD /api<pattern>; the handler returns what is sent as JSON."""
    def register(handler):
        ROUTES.append((method, re.compile("^/api" + pattern + "$"), handler))
        return handler
    return register


def new_id():
    """24 hex characters, the first 8 being the creation time in seconds."""
    return "%08x%s" % (int(time.time()), os.urandom(8).hex())


def collection(name):
    return DATA.setdefault(name, [])


def find(name, record_id):
    for record in collection(name):
        if record.get("_id") == record_id:
            return record
    raise HttpError(404, "%s %s not found" % (name, record_id))


class Handler(BaseHTTPRequestHandler):
    def handle_any(self, method):
        url = urlparse(self.path)
        query = {k: v[0] if len(v) == 1 else v for k, v in parse_qs(url.query).items()}
        length = int(self.headers.get("Content-Length") or 0)
        body = json.loads(self.rfile.read(length)) if length else None
        status, answer = 404, {"error": "no route"}
        for route_method, pattern, handler in ROUTES:
            match = pattern.match(url.path)
            if route_method == method and match:
                try:
                    with LOCK:
                        status, answer = 200, handler(Request(match.groupdict(), query, body))
                except HttpError as e:
                    status, answer = e.status, {"error": str(e)}
                break
        payload = json.dumps({} if answer is None else answer).encode()
        self.send_response(status)
        self.send_header("Content-Type", "application/json")
        self.send_header("Content-Length", str(len(payload)))
        self.end_headers()
        self.wfile.write(payload)

    def do_GET(self):
        self.handle_any("GET")

    def do_POST(self):
        self.handle_any("POST")

    def do_PUT(self):
        self.handle_any("PUT")

    def do_DELETE(self):
        self.handle_any("DELETE")

    def log_message(self, *args):
        pass


def main():
    parser = argparse.ArgumentParser(description=__doc__.splitlines()[0])
    parser.add_argument("--port", type=int, required=True)
    parser.add_argument("--data", required=True)
    options = parser.parse_args()
    with open(options.data) as f:
        DATA.update(json.load(f))
    sys.modules["server"] = sys.modules[__name__]
    here = os.path.dirname(os.path.abspath(__file__))
    sys.path.insert(0, here)
    for path in sorted(glob.glob(os.path.join(here, "routes_*.py"))):
        importlib.import_module(os.path.basename(path)[:-3])
    ThreadingHTTPServer(("127.0.0.1", options.port), Handler).serve_forever()


if __name__ == "__main__":
    main()
