"""Stand-in routes for users and the account (the signed-in user).

"account" holds one record whose _id is the signed-in user's id in "users".
"""
from server import route, collection, find


def account_user():
    return find("users", collection("account")[0]["_id"])


@route("GET", r"/users/(?P<user_id>\w+)")
def get_user(req):
    user = find("users", req.params["user_id"])
    return {"_id": user["_id"], "name": user.get("name"), "job": user.get("job")}


@route("GET", r"/account")
def get_account(req):
    user = account_user()
    return {"_id": user["_id"], "name": user.get("name"), "company": user.get("company")}
