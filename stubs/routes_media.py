"""Stand-in routes for medias: a media's record and whether it has a subtitle.

A media of "medias" has a subtitle when its "subtitles" list of languages is not empty. The files
themselves (<mediaApiUrl>/medias/get/...) are not served here.
"""
from server import route, find


@route("GET", r"/medias/(?P<media_id>\w+)")
def get_media(req):
    return find("medias", req.params["media_id"])


@route("GET", r"/medias/(?P<media_id>\w+)/has-subtitle")
def get_has_subtitle(req):
    return bool(find("medias", req.params["media_id"]).get("subtitles"))
