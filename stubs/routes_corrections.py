"""Stand-in routes for corrections: a learner's answer to a question, and the trainer's verdict.

corrections: {_id, programName, course (an id of "courses"), question (an id of "courseElements"),
learner (an id of "users"), answerDate, status (pending, validated or rejected), correctedAt?,
submission: {text, medias}}. A correction is sent with the names of its course and question. Only a
pending correction takes a verdict (409 otherwise).
courseElements: {_id, type (Media, Sheet or Question), name, description}.
"""
from datetime import datetime, timezone

from server import route, find, HttpError


def show_correction(correction):
    return dict(
        correction,
        courseName=find("courses", correction["course"])["name"],
        questionTitle=find("courseElements", correction["question"])["name"],
    )


@route("GET", r"/corrections/(?P<correction_id>\w+)")
def get_correction(req):
    return show_correction(find("corrections", req.params["correction_id"]))


@route("PUT", r"/corrections/(?P<correction_id>\w+)/verdict")
def set_verdict(req):
    correction = find("corrections", req.params["correction_id"])
    success = (req.body or {}).get("success")
    if not isinstance(success, bool):
        raise HttpError(400, "success must be true or false")
    if correction["status"] != "pending":
        raise HttpError(409, "correction %s is already %s" % (correction["_id"], correction["status"]))
    correction["status"] = "validated" if success else "rejected"
    correction["correctedAt"] = datetime.now(timezone.utc).isoformat(timespec="milliseconds").replace("+00:00", "Z")
    return show_correction(correction)


@route("GET", r"/course-elements/(?P<element_id>\w+)")
def get_course_element(req):
    return find("courseElements", req.params["element_id"])
