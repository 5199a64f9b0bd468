#!/usr/bin/env python3
"""Stand-in for the telemed server that TelemedApiRequestor calls. Its wards and their weekly
hours come from telemed.json; users, appointments and queues live in memory while it runs.
Times are Thai time (UTC+7) without a zone, as the app reads them.

  POST /api/register                  {deviceId, fcmToken, name, birthYear, tel} -> {success, token}
  GET  /api/wards                     -> {success, data: [{wardId, name}]}
  GET  /api/wards/<id>/slots          the ward's free slots that have not ended, today and the
                                      coming days -> {success, data: [{slotId, fromDate, throughDate}]}
  POST /api/appointments              {slotId} -> {success}: books a free slot for the caller
  GET  /api/appointments              the caller's appointments, soonest first
  POST /api/appointments/<id>/checkin -> {success, queueNumber, currentQueueNumber}

Every call but registration needs "Authorization: Bearer <token>" of a registered user, or is
refused with 401. A checked-in appointment gets its patient link once its time has come, and
its room, finished, once its time is over.
Usage: telemed_server.py [port] (default 8083).
"""
import json
import os
import re
import uuid
from datetime import datetime, timedelta, timezone

from stub_http import JsonHandler, serve

THAI = timezone(timedelta(hours=7))
FORMAT = "%Y-%m-%dT%H:%M:%S"
with open(os.path.join(os.path.dirname(os.path.abspath(__file__)), "telemed.json"), encoding="utf-8") as f:
    DATA = json.load(f)
WARDS = {ward["wardId"]: ward for ward in DATA["wards"]}
USERS = {}          # token -> registration
APPOINTMENTS = {}   # appointmentId -> appointment
QUEUES = {}         # (wardId, day) -> last queue number given


def now():
    return datetime.now(THAI).replace(tzinfo=None)


def minutes(text):
    hours, mins = text.split(":")
    return int(hours) * 60 + int(mins)


def slots_of(ward):
    """The ward's slots that have not ended, from today to daysAhead days on. A slot's id is its
    ward id, then its day as yyyymmdd, then its start minute as four digits."""
    today = now().replace(hour=0, minute=0, second=0, microsecond=0)
    length = DATA["slotMinutes"]
    result = []
    for offset in range(DATA["daysAhead"] + 1):
        day = today + timedelta(days=offset)
        if day.weekday() not in ward["weekdays"]:
            continue
        for start in range(minutes(ward["from"]), minutes(ward["to"]), length):
            begin = day + timedelta(minutes=start)
            end = begin + timedelta(minutes=length)
            if end > now():
                slot_id = int("%d%s%04d" % (ward["wardId"], day.strftime("%Y%m%d"), start))
                result.append({"slotId": slot_id, "fromDate": begin.strftime(FORMAT), "throughDate": end.strftime(FORMAT)})
    return result


def booked():
    return {appointment["slotId"] for appointment in APPOINTMENTS.values()}


class Handler(JsonHandler):
    def user(self):
        header = self.headers.get("Authorization", "")
        return USERS.get(header[len("Bearer "):]) if header.startswith("Bearer ") else None

    def body(self):
        length = int(self.headers.get("Content-Length", 0))
        return json.loads(self.rfile.read(length) or b"{}")

    def do_GET(self):
        user = self.user()
        if user is None:
            return self.answer(401, {"success": False})
        match = re.fullmatch(r"/api/wards/(\d+)/slots", self.path)
        if self.path == "/api/wards":
            self.answer(200, {"success": True, "data": [{"wardId": w["wardId"], "name": w["name"]} for w in DATA["wards"]]})
        elif match and int(match.group(1)) in WARDS:
            taken = booked()
            free = [slot for slot in slots_of(WARDS[int(match.group(1))]) if slot["slotId"] not in taken]
            self.answer(200, {"success": True, "data": free})
        elif self.path == "/api/appointments":
            mine = sorted((a for a in APPOINTMENTS.values() if a["token"] == user["token"]), key=lambda a: a["fromDate"])
            for appointment in mine:
                if appointment["queueNumber"] is None:
                    continue
                room = appointment["wardId"] * 100 + appointment["queueNumber"]
                if datetime.strptime(appointment["fromDate"], FORMAT) <= now():
                    appointment["patientLink"] = "room-%d-%d" % (room, appointment["appointmentId"])
                if datetime.strptime(appointment["throughDate"], FORMAT) <= now():
                    appointment["roomId"], appointment["finished"] = room, True
            self.answer(200, {"success": True, "data": [{key: a[key] for key in (
                "appointmentId", "roomId", "fromDate", "throughDate", "patientLink", "finished", "queueNumber")} for a in mine]})
        else:
            self.answer(404, {"success": False})

    def do_POST(self):
        try:
            request = self.body()
        except ValueError:
            return self.answer(400, {"success": False})
        if self.path == "/api/register":
            if not all(request.get(key) for key in ("deviceId", "fcmToken", "name", "birthYear", "tel")):
                return self.answer(400, {"success": False})
            token = uuid.uuid4().hex
            USERS[token] = dict(request, token=token)
            return self.answer(200, {"success": True, "token": token})
        user = self.user()
        if user is None:
            return self.answer(401, {"success": False})
        match = re.fullmatch(r"/api/appointments/(\d+)/checkin", self.path)
        if self.path == "/api/appointments":
            slot_id = request.get("slotId")
            ward = WARDS.get(int(str(slot_id)[:-12])) if slot_id and len(str(slot_id)) > 12 else None
            slot = next((s for s in slots_of(ward) if s["slotId"] == slot_id), None) if ward else None
            if slot is None or slot_id in booked():
                return self.answer(409, {"success": False})
            appointment_id = len(APPOINTMENTS) + 1
            APPOINTMENTS[appointment_id] = dict(slot, appointmentId=appointment_id, wardId=ward["wardId"], token=user["token"],
                                                roomId=None, patientLink=None, finished=False, queueNumber=None)
            self.answer(200, {"success": True})
        elif match and int(match.group(1)) in APPOINTMENTS and APPOINTMENTS[int(match.group(1))]["token"] == user["token"]:
            appointment = APPOINTMENTS[int(match.group(1))]
            if appointment["queueNumber"] is None:
                key = (appointment["wardId"], appointment["fromDate"][:10])
                QUEUES[key] = QUEUES.get(key, 0) + 1
                appointment["queueNumber"] = QUEUES[key]
            current = min(a["queueNumber"] for a in APPOINTMENTS.values()
                          if a["queueNumber"] is not None and (a["wardId"], a["fromDate"][:10]) == (appointment["wardId"], appointment["fromDate"][:10]))
            self.answer(200, {"success": True, "queueNumber": appointment["queueNumber"], "currentQueueNumber": current})
        else:
            self.answer(404, {"success": False})


if __name__ == "__main__":
    serve(Handler, 8083)
