#!/usr/bin/env python3
"""Stand-in for the app's PHP API (Python 3 standard library only).

Answers the four form-encoded POSTs of rest/ApiInterface from data.tsv beside this file:
get_categories.php, get_words.php, get_tests.php and get_splash.php.
Usage: python3 stubs/server.py [port]   (listens on 127.0.0.1, port 8080 by default)
"""
import json
import os
import random
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs

LANGS = ["en", "ar", "es", "fa", "fr", "hi", "tr", "zh", "nl", "it"]
PAGE = 20


def load(path):
    splash, categories, words = {}, [], []
    with open(path, encoding="utf-8") as f:
        for line in f:
            line = line.rstrip("\n")
            if not line or line.startswith("#"):
                continue
            kind, *fields = line.split("\t")
            if kind == "splash":
                splash = {"update_v": fields[0], "address": fields[1]}
            elif kind == "category":
                row = {"id": fields[0], "cate_id": fields[0], "parent_cate_id": fields[1]}
                categories.append(dict(row, **dict(zip(LANGS, fields[2:]))))
            elif kind == "word":
                row = {"id": fields[0], "category": fields[1]}
                words.append(dict(row, **dict(zip(LANGS, fields[2:]))))
    return splash, categories, words


SPLASH, CATEGORIES, WORDS = load(os.path.join(os.path.dirname(os.path.abspath(__file__)), "data.tsv"))


def answer(name, form):
    if name == "get_categories.php":
        return [c for c in CATEGORIES if c["parent_cate_id"] == form.get("parent_cate_id")]
    if name == "get_words.php":
        num = int(form.get("num") or 0)
        return [w for w in WORDS if w["category"] == form.get("parent_cate_id")][num:num + PAGE]
    if name == "get_tests.php":
        return random.sample(WORDS, min(100, len(WORDS)))
    if name == "get_splash.php":
        return SPLASH
    return None


class Handler(BaseHTTPRequestHandler):
    def do_POST(self):
        body = self.rfile.read(int(self.headers.get("Content-Length") or 0)).decode("utf-8")
        form = {k: v[0] for k, v in parse_qs(body, keep_blank_values=True).items()}
        try:
            result = answer(self.path.rsplit("/", 1)[-1], form)
        except ValueError:
            self.send_error(400)
            return
        if result is None:
            self.send_error(404)
            return
        data = json.dumps(result, ensure_ascii=False).encode("utf-8")
        self.send_response(200)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)


if __name__ == "__main__":
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8080
    server = ThreadingHTTPServer(("127.0.0.1", port), Handler)
    print("stand-in API on http://127.0.0.1:%d/" % port, flush=True)
    server.serve_forever()
