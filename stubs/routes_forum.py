"""Stand-in routes for the forum: posts on an item (a course element), replies, likes, reports,
mention suggestions and the better group of a post.

A stored post: {_id, author, target: {_id, collection}, group, company, self, mentions, likers,
replies: [{_id, author, self, mentions, likers, company}], archivedAt?, attachment?, reporters?}.
Likes are answered for the account user. Groups: {_id, name, company, learners: [user ids]}.
"""
from server import route, collection, find, new_id, HttpError
from routes_users import account_user


def likes(record, me):
    likers = record.get("likers", [])
    return {"status": me in likers, "reactorCount": len(likers), "likers": likers}


def ref(record_id):
    return {"_id": record_id} if record_id else None


def show_reply(reply, me):
    return dict(reply, likes=likes(reply, me), attachment=ref(reply.get("attachment")))


def show_post(post, me):
    return dict(post, likes=likes(post, me), group=ref(post.get("group")),
                attachment=ref(post.get("attachment")),
                replies=[show_reply(reply, me) for reply in post.get("replies", [])])


def members(group):
    return set(group.get("learners", []))


def smallest(groups):
    return min(groups, key=lambda g: (len(members(g)), g["name"]), default=None)


@route("GET", r"/forum")
def get_forum(req):
    """The posts on one item (every item of the collection when no targetId is given). The best
    group is the smallest group the account user belongs to."""
    me = account_user()["_id"]
    posts = [post for post in collection("posts")
             if post["target"]["collection"] == req.arg("targetCollection")
             and req.arg("targetId") in (None, post["target"]["_id"])]
    best = smallest([g for g in collection("groups") if me in members(g)])
    return {"posts": [show_post(post, me) for post in posts], "bestGroup": ref(best and best["_id"])}


@route("GET", r"/forum/posts/(?P<post_id>\w+)")
def get_post(req):
    return show_post(find("posts", req.params["post_id"]), account_user()["_id"])


@route("POST", r"/forum/posts")
def create_post(req):
    args, me = req.body, account_user()
    if not args.get("message", "").strip():
        raise HttpError(400, "empty message")
    post = {"_id": new_id(), "author": me["_id"], "target": args["target"], "group": args.get("groupId"),
            "company": me.get("company"), "self": args["message"], "mentions": args.get("mentions", []),
            "likers": [], "replies": [], "attachment": args.get("attachmentId"), "pinned": args.get("pinned", False),
            "course": args.get("courseId"), "program": args.get("programId"), "session": args.get("sessionId")}
    collection("posts").append(post)
    return show_post(post, me["_id"])


@route("POST", r"/forum/posts/(?P<post_id>\w+)/replies")
def create_reply(req):
    post, args, me = find("posts", req.params["post_id"]), req.body, account_user()
    if not args.get("message", "").strip():
        raise HttpError(400, "empty message")
    reply = {"_id": new_id(), "author": me["_id"], "self": args["message"], "mentions": args.get("mentions", []),
             "likers": [], "company": me.get("company"), "attachment": args.get("attachmentId")}
    post.setdefault("replies", []).append(reply)
    return show_reply(reply, me["_id"])


def liked_record(kind, record_id):
    if kind == "posts":
        return find("posts", record_id)
    for post in collection("posts"):
        for reply in post.get("replies", []):
            if reply["_id"] == record_id:
                return reply
    raise HttpError(404, "reply %s not found" % record_id)


@route("POST", r"/forum/(?P<kind>posts|replies)/(?P<record_id>\w+)/like")
def like(req):
    likers = liked_record(req.params["kind"], req.params["record_id"]).setdefault("likers", [])
    me = account_user()["_id"]
    if me not in likers:
        likers.append(me)


@route("DELETE", r"/forum/(?P<kind>posts|replies)/(?P<record_id>\w+)/like")
def unlike(req):
    likers = liked_record(req.params["kind"], req.params["record_id"]).setdefault("likers", [])
    me = account_user()["_id"]
    if me in likers:
        likers.remove(me)


@route("POST", r"/forum/posts/(?P<post_id>\w+)/report")
def report(req):
    reporters = find("posts", req.params["post_id"]).setdefault("reporters", [])
    me = account_user()["_id"]
    if me not in reporters:
        reporters.append(me)


@route("GET", r"/forum/mentions/suggestions")
def suggestions(req):
    """Users (but the account user) then groups, one of whose name's words starts with the typed
    word (section); only those of the account user's company can be selected."""
    me, word = account_user(), req.arg("section", "").lower()

    def matches(record):
        return any(part.startswith(word) for part in record.get("name", "").lower().split())

    found = [(u, "users") for u in sorted(collection("users"), key=lambda u: u.get("name", "")) if u["_id"] != me["_id"]]
    found += [(g, "groups") for g in sorted(collection("groups"), key=lambda g: g["name"])]
    return [{"_id": r["_id"], "name": r["name"], "collection": kind, "selectable": r.get("company") == me.get("company")}
            for r, kind in found if matches(r)]


@route("GET", r"/forum/mentions/better-group")
def better_group(req):
    """The audience that the post's mentions need: the current best group's members, the users
    mentioned and the members of the groups mentioned. With updateBestGroup=true, the better group
    is the smallest group of the account user's company holding all of them (the current one is
    kept when none does); otherwise the current one stays. A mention is disabled when the post's
    group leaves it out: a user outside the group, or a group with a member outside it. Without a
    group the post is open to all and nothing is disabled."""
    groups = {g["_id"]: g for g in collection("groups")}
    current, users, group_ids = req.arg("currentBestGroup"), req.args("users"), req.args("groups")
    needed = set(users).union(*(members(groups[g]) for g in group_ids if g in groups))
    if current in groups:
        needed |= members(groups[current])
    best = current
    if req.arg("updateBestGroup") == "true":
        company = account_user().get("company")
        fitting = smallest([g for g in groups.values() if g.get("company") == company and needed <= members(g)])
        best = fitting["_id"] if fitting else current
    audience = members(groups[best]) if best in groups else None

    def disabled(ids):
        return audience is not None and not ids <= audience

    return {"betterGroup": best,
            "users": [{"_id": u, "collection": "users", "disabled": disabled({u})} for u in users],
            "groups": [{"_id": g, "collection": "groups", "disabled": disabled(members(groups.get(g, {})))} for g in group_ids]}
