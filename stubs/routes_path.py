"""Stand-in routes for paths: a path, a learner's tracking of it, its sessions (those the account
user is assigned to, those open in the catalog), program templates and sessions, classroom slots,
a path's certificate outline and certifications.

paths: {_id, company, name, steps: [{_id, type, name}], users, certificateOutline?} (a step's _id is
the id of what it holds; type is Course, ProgramTemplate, Path or Classroom).
pathTrackings: {_id, path, user, steps: [{step, sessionId?}], certificationUid?, selfEnrolled}.
pathSessions: {_id, path, name, startDate, endDate, catalog, learners}; the running status is
computed from the dates. programTemplates: {_id, name}; programSessions: {_id, template, name}.
classroomSlots: {_id, classroom, courseItem?, startDate, endDate}. certificateOutlines: {_id, name};
certifications: {_id, uid, user, outline, issuedAt}.
"""
from datetime import datetime, timezone

from server import route, collection, find, HttpError
from routes_users import account_user


def parse(date):
    return datetime.fromisoformat(date.replace("Z", "+00:00"))


def show_session(session):
    now = datetime.now(timezone.utc)
    if parse(session["startDate"]) > now:
        status = "Upcoming"
    elif parse(session["endDate"]) < now:
        status = "Ended"
    else:
        status = "Running"
    return {"_id": session["_id"], "name": session["name"], "startDate": session["startDate"], "runningStatus": status}


def sessions_of(path_id, keep):
    find("paths", path_id)
    return [show_session(s) for s in collection("pathSessions") if s["path"] == path_id and keep(s)]


@route("GET", r"/paths/(?P<path_id>\w+)")
def get_path(req):
    return find("paths", req.params["path_id"])


@route("GET", r"/paths/(?P<path_id>\w+)/trackings/(?P<user_id>\w+)")
def get_tracking(req):
    """A learner who has not started the path has an empty tracking."""
    path_id, user_id = req.params["path_id"], req.params["user_id"]
    find("paths", path_id)
    find("users", user_id)
    tracking = next((t for t in collection("pathTrackings") if t["path"] == path_id and t["user"] == user_id),
                    {"steps": [], "selfEnrolled": False})
    return {"steps": [{"sessionId": s.get("sessionId")} for s in tracking["steps"]],
            "certificationUid": tracking.get("certificationUid"), "selfEnrolled": tracking["selfEnrolled"]}


@route("GET", r"/paths/(?P<path_id>\w+)/sessions/assigned")
def get_assigned_sessions(req):
    me = account_user()["_id"]
    return sessions_of(req.params["path_id"], lambda s: me in s.get("learners", []))


@route("GET", r"/paths/(?P<path_id>\w+)/sessions/catalog")
def get_catalog_sessions(req):
    return sessions_of(req.params["path_id"], lambda s: s.get("catalog", False))


@route("GET", r"/paths/(?P<path_id>\w+)/certificate-outline")
def get_certificate_outline(req):
    outline_id = find("paths", req.params["path_id"]).get("certificateOutline")
    if outline_id is None:
        raise HttpError(404, "path without certificate")
    return find("certificateOutlines", outline_id)


@route("GET", r"/certifications/(?P<uid>\d+)")
def get_certification(req):
    uid = int(req.params["uid"])
    certification = next((c for c in collection("certifications") if c["uid"] == uid), None)
    if certification is None:
        raise HttpError(404, "certification %d not found" % uid)
    return certification


@route("GET", r"/programs/templates/(?P<template_id>\w+)")
def get_program_template(req):
    return find("programTemplates", req.params["template_id"])


@route("GET", r"/programs/sessions/(?P<session_id>\w+)")
def get_program_session(req):
    return find("programSessions", req.params["session_id"])


@route("GET", r"/classrooms/(?P<classroom_id>\w+)/slots")
def get_classroom_slots(req):
    """The classroom's slots within the course item given, or those of no course item."""
    classroom_id, item = req.params["classroom_id"], req.arg("courseItem")
    slots = [s for s in collection("classroomSlots") if s["classroom"] == classroom_id and s.get("courseItem") == item]
    return sorted(slots, key=lambda s: s["startDate"])
