#!/usr/bin/env python3
"""Stand-in for the content server that EditorApiRequestor calls: the home timeline and the
content library, page by page, from its own data file (content.json).

  GET /api/timeline?page=N             every item, highlighted ones first, newest first
  GET /api/contents?category=C&page=N  the items of category C ("" for all), newest first

Both answer {"count": "<all matching>", "results": [...]} with PAGE_SIZE items a page; a page past
the last is empty. Usage: content_server.py [port] (default 8081).
"""
import json
import os
from urllib.parse import parse_qs, urlparse

from stub_http import JsonHandler, serve

PAGE_SIZE = 5
FIELDS = {"id": None, "title": "", "description": "", "body": "", "cover_image": "", "is_vip": False,
          "is_suggest": False, "is_highlight": False, "is_frontpage": False, "is_deleted": False,
          "weight": 1, "version": 1, "content_project_id": "", "highlight_at": "", "published_at": "",
          "created_at": "", "modified_at": ""}

with open(os.path.join(os.path.dirname(os.path.abspath(__file__)), "content.json"), encoding="utf-8") as f:
    ITEMS = [item for item in json.load(f) if not item.get("is_deleted")]


def newest_first(items):
    return sorted(items, key=lambda item: item["published_at"], reverse=True)


def page_of(items, page):
    start = (page - 1) * PAGE_SIZE
    results = [{key: item.get(key, default) for key, default in FIELDS.items()}
               for item in items[start:start + PAGE_SIZE]] if page >= 1 else []
    return {"count": str(len(items)), "results": results}


class Handler(JsonHandler):
    def do_GET(self):
        url = urlparse(self.path)
        query = parse_qs(url.query)
        try:
            page = int(query.get("page", ["1"])[0])
        except ValueError:
            return self.answer(400, {"error": "page must be a number"})
        if url.path == "/api/timeline":
            items = newest_first(ITEMS)
            items = [i for i in items if i.get("is_highlight")] + [i for i in items if not i.get("is_highlight")]
        elif url.path == "/api/contents":
            category = query.get("category", [""])[0]
            items = newest_first([i for i in ITEMS if category in ("", i["category"])])
        else:
            return self.answer(404, {"error": "not found"})
        self.answer(200, page_of(items, page))


if __name__ == "__main__":
    serve(Handler, 8081)
