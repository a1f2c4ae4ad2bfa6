"""Stand-in routes for courses and the courses a challenge can be created on.

A course of "courses" with "restricted": true can't be read by the account user (403). Its
"groups" list the groups that may hold challenges on it.
"""
from server import route, collection, find, HttpError


def readable_course(course_id):
    course = find("courses", course_id)
    if course.get("restricted"):
        raise HttpError(403, "no rights on course %s" % course_id)
    return course


@route("GET", r"/courses/(?P<course_id>\w+)")
def get_course(req):
    return readable_course(req.params["course_id"])


@route("GET", r"/courses")
def get_courses(req):
    """The courses of the ids, in their order; one that can't be read fails the whole."""
    return [readable_course(course_id) for course_id in req.args("ids")]


@route("GET", r"/challenges/creation/courses")
def get_challenge_creation_courses(req):
    group_ids = set(req.args("groupIds"))
    if not group_ids:
        raise HttpError(400, "groupIds is required")
    return [course["_id"] for course in collection("courses") if group_ids & set(course.get("groups", []))]
