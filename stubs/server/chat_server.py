#!/usr/bin/env python3
"""Stand-in for the chat server that DFApiRequestor calls: it matches each message against the
intents of its own agent file (agent.json) and answers with the matched intent's replies in the
form of Message.Model, LINE-platform messages among them.

  POST /api/message  {"sessionId": ..., "text": ..., "projectId": ...}

The project id picks the agent; an unknown one is refused. Of the intents whose phrases the text
equals or contains, the one with the longest phrase wins; a text that matches none gets the
agent's fallback. Each session keeps the texts it sent. Usage: chat_server.py [port] (default 8082).
"""
import json
import os
import uuid

from stub_http import JsonHandler, serve

with open(os.path.join(os.path.dirname(os.path.abspath(__file__)), "agent.json"), encoding="utf-8") as f:
    AGENTS = json.load(f)
SESSIONS = {}


def normalize(text):
    return " ".join(text.lower().split())


def match(agent, text):
    text = normalize(text)
    best, length = None, 0
    for intent in agent["intents"]:
        for phrase in intent["phrases"]:
            phrase = normalize(phrase)
            if phrase and phrase in text and len(phrase) > length:
                best, length = intent, len(phrase)
    return best or agent["fallback"]


def fulfillment(reply):
    kind = reply["type"]
    message = {"platform": reply.get("platform", "LINE"), "message": kind}
    if kind == "text":
        message["text"] = {"text": [reply["text"]]}
    elif kind == "image":
        message["image"] = {"imageUri": reply["imageUri"]}
    elif kind == "quickReplies":
        message["quickReplies"] = {"title": reply["title"], "quickReplies": reply["buttons"]}
    return message


class Handler(JsonHandler):
    def do_POST(self):
        if self.path != "/api/message":
            return self.answer(404, {"error": "not found"})
        try:
            request = json.loads(self.rfile.read(int(self.headers.get("Content-Length", 0))))
            session, text, project = request["sessionId"], request["text"], request["projectId"]
        except (ValueError, KeyError):
            return self.answer(400, {"error": "sessionId, text and projectId are required"})
        agent = AGENTS.get(project)
        if agent is None:
            return self.answer(404, {"error": "no agent for project " + str(project)})
        SESSIONS.setdefault(session, []).append(text)
        intent = match(agent, text)
        self.answer(200, {"result": {"responseId": str(uuid.uuid4()), "queryResult": {
            "fulfillmentMessages": [fulfillment(reply) for reply in intent["replies"]]}}})


if __name__ == "__main__":
    serve(Handler, 8082)
