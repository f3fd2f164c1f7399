#!/usr/bin/env python3
"""Stand-in for the app's servers: answers, on this machine, the endpoints that the app calls
(paths and form fields as apiServices/Api.kt gives them), from the plain files in data/.

    python3 stubs/server/server.py [port]      (default 8089; 0 picks a free port)
Prints "listening on <port>" once it serves.

Rules every endpoint follows:
- Requests are form-encoded POSTs (GET with a query string, or a JSON object body, is read the same
  way). Answers are JSON with HTTP 200; "result" is "1" on success and "0" on wrong input
  (missing field, unknown user/email/id/package, wrong password or OTP, bad account_token), with
  the reason in "error" and "message". A query that is valid but finds nothing answers "1" with [].
- State (accounts, sessions, OTPs, libraries, subscriptions, reports, hit counts) lives in memory
  for the process; it starts from data/users.json and from the "Hit_Count" 0 of each plan.
  Catalogue files (plans, images, products, ...) are re-read on every request.
- Sessions: register and login each issue a random token; it is returned as data.token and, at
  login, also as login_token. Every call that takes account_token accepts any token issued to
  that user_id (so the ACCOUNT_TOKEN and USER_PROFILE_TOKEN the app stores both work).
- OTP codes: loginotp, forgetpassword and verifyemailwithotp (with an empty otp) issue a random
  6-digit code for the email, valid 10 minutes, one per email (a new one replaces the old one).
  The code is returned in the answer itself, as the app's classes expect: loginotp in "data"
  (an Int, loginEmailVerification.data), forgetpassword in data.otp_code, verifyemailwithotp in
  data.otp_code. A code is used up when verified (verifyotp, verifyemailwithotp, login with otp).
- Password reset: forgetpassword -> verifyotp (typeid, email, otp_code) -> setpassword. verifyotp
  returns a reset token (account_token, also in data); setpassword accepts that token, an empty
  account_token right after verifyotp (the app's verifyotp class reads no token), or a session
  token of the account.
- "/media/<name>.png" URLs in data files are answered as absolute URLs on this server, which
  serves them as generated single-colour PNGs. GET /developer and /store/details?id=... give
  placeholder HTML pages (Development.getDevloperUrl()/getShareUrl()); so do GET /support, /faq,
  /feedback, /privacy and /terms (getTalktoSupport, getFAQUrl, getFeedbackUrl, getBiblePrivacyPolicy,
  getBibleTermsCondition).
"""
import calendar
import datetime
import hashlib
import html
import json
import os
import random
import secrets
import struct
import sys
import threading
import time
import zlib
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

DATA = os.path.join(os.path.dirname(os.path.abspath(__file__)), "data")
lock = threading.RLock()
OTP_SECONDS = 600


def load(name):
    with open(os.path.join(DATA, name)) as f:
        return json.load(f)


class Refused(Exception):
    """Raised by a handler to answer with result "0"."""

    def __init__(self, message, **extra):
        super().__init__(message)
        self.answer = fail(message, **extra)


def ok(data=None, message="success", **extra):
    return {"result": "1", "message": message, "error": "", "data": data, **extra}


def fail(message, **extra):
    return {"result": "0", "message": message, "error": message, **extra}


def need(form, *names, **extra):
    """The values of the named fields; a missing or empty one refuses the request."""
    for name in names:
        if not form.get(name, "").strip():
            raise Refused("missing field: " + name, **extra)
    values = [form[name].strip() for name in names]
    return values[0] if len(values) == 1 else values


def now_ms():
    return int(time.time() * 1000)


# ---------------------------------------------------------------- state (memory, seeded from files)
state = {"users": {}, "tokens": {}, "otps": {}, "resets": {}, "reports": set(), "hits": {}, "next_id": 1}


def seed():
    for u in load("users.json")["users"]:
        state["users"][u["user_id"]] = dict(u, library=list(u.get("library", [])),
                                            subscriptions=list(u.get("subscriptions", [])))
    ids = [int(u["user_id"]) for u in state["users"].values()]
    ids += [int(i["id"]) for u in state["users"].values() for i in u["library"]]
    state["next_id"] = 1 + max(ids or [0])


def new_id():
    state["next_id"] += 1
    return str(state["next_id"] - 1)


def user_by_email(email):
    return next((u for u in state["users"].values() if u["email"].lower() == email.lower()), None)


def known_user(form, **extra):
    user = state["users"].get(need(form, "user_id", **extra))
    if user is None:
        raise Refused("unknown user_id", **extra)
    return user


def authed(form, **extra):
    """The user of user_id, if account_token is a token issued to that user."""
    user = known_user(form, **extra)
    if state["tokens"].get(need(form, "account_token", **extra)) != user["user_id"]:
        raise Refused("invalid account_token", **extra)
    return user


def new_token(user):
    token = secrets.token_hex(16)
    state["tokens"][token] = user["user_id"]
    return token


def profile(user, token, message):
    keys = ("user_id", "name", "email", "mobileno", "profile_image_url", "device_id")
    return dict({k: user.get(k, "") for k in keys}, token=token, message=message)


def issue_otp(email):
    code = random.randint(100000, 999999)
    state["otps"][email.lower()] = (str(code), time.time() + OTP_SECONDS)
    return code


def use_otp(email, code, **extra):
    stored, expires = state["otps"].get(email.lower(), ("", 0))
    if not stored or time.time() > expires or code.strip() != stored:
        raise Refused("wrong or expired OTP", **extra)
    del state["otps"][email.lower()]


# ---------------------------------------------------------------- accounts
def register(form):
    """register: creates an account from name, email, password (+ mobileno)."""
    name, email, password = need(form, "name", "email", "password")
    if "@" not in email:
        raise Refused("invalid email")
    if user_by_email(email):
        raise Refused("email already registered")
    user = {"user_id": new_id(), "name": name, "email": email, "password": password,
            "mobileno": form.get("mobileno", ""), "profile_image_url": "", "oauth_id": "", "device_id": "",
            "library": [], "library_blob": "", "subscriptions": []}
    state["users"][user["user_id"]] = user
    return ok(profile(user, new_token(user), "account created"))


def login(form):
    """login (UserLogin and signinApi): email+password, email+otp (from loginotp), or
    email+oauth_id (social login: creates the account on first use)."""
    email = need(form, "email", login_token="")
    user, otp, oauth_id = user_by_email(email), form.get("otp", ""), form.get("oauth_id", "")
    if otp:
        if user is None:
            raise Refused("no account with this email", login_token="")
        use_otp(email, otp, login_token="")
    elif oauth_id:
        if user is None:
            user = {"user_id": new_id(), "name": form.get("name", ""), "email": email, "password": "",
                    "mobileno": "", "oauth_id": oauth_id, "library": [], "library_blob": "", "subscriptions": []}
            state["users"][user["user_id"]] = user
        elif user.get("oauth_id") and user["oauth_id"] != oauth_id:
            raise Refused("this email is linked to another social account", login_token="")
        user["oauth_id"] = oauth_id
    else:
        password = need(form, "password", login_token="")
        if user is None:
            raise Refused("no account with this email", login_token="")
        if user["password"] != password:
            raise Refused("wrong password", login_token="")
    for key in ("device_id", "profile_image_url"):
        if form.get(key):
            user[key] = form[key]
    token = new_token(user)
    return ok(profile(user, token, "login successful"), login_token=token)


def loginotp(form):
    """loginotp: issues a login OTP for a registered email; the code is data (an Int)."""
    email = need(form, "email", data=0)
    if user_by_email(email) is None:
        raise Refused("no account with this email", data=0)
    return ok(issue_otp(email), "OTP sent")


def verifyemailwithotp(form):
    """verifyemailwithotp: with an empty otp issues a code for any email, else verifies it."""
    email = need(form, "email")
    if not form.get("otp", "").strip():
        return ok({"email": email, "otp_code": issue_otp(email)}, "OTP sent")
    use_otp(email, form["otp"])
    return ok({"email": email, "verified": "1"}, "email verified")


def forgetpassword(form):
    """forgetpassword: issues a reset OTP for a registered email (data.otp_code)."""
    email = need(form, "email")
    if user_by_email(email) is None:
        raise Refused("no account with this email")
    code = issue_otp(email)
    expiry = datetime.datetime.now() + datetime.timedelta(seconds=OTP_SECONDS)
    return ok({"email": email, "otp_code": code, "expiry_time": str(OTP_SECONDS),
               "expiry_date_time": expiry.strftime("%Y-%m-%d %H:%M:%S")}, "OTP sent")


def verifyotp(form):
    """verifyotp: checks the OTP of the email and hands out a one-time password-reset token."""
    email, code = need(form, "email", "otp_code")
    if user_by_email(email) is None:
        raise Refused("no account with this email")
    use_otp(email, code)
    token = secrets.token_hex(16)
    state["resets"][email.lower()] = token
    return ok({"email": email, "account_token": token}, "OTP verified", account_token=token)


def setpassword(form):
    """setpassword: sets the password of email (reset token, empty token after verifyotp, or session)."""
    email, password = need(form, "email", "password", data={"message": "missing field"})
    user, token = user_by_email(email), form.get("account_token", "")
    if user is None:
        raise Refused("no account with this email", data={"message": "no account with this email"})
    reset = state["resets"].get(email.lower())
    if not ((reset and token in ("", reset)) or state["tokens"].get(token) == user["user_id"]):
        raise Refused("invalid account_token", data={"message": "invalid account_token"})
    user["password"] = password
    state["resets"].pop(email.lower(), None)
    return ok({"message": "password updated"})


def deleteuser(form):
    """deleteuser: removes the account, its sessions, codes, library and subscriptions."""
    user = authed(form)
    del state["users"][user["user_id"]]
    state["tokens"] = {t: uid for t, uid in state["tokens"].items() if uid != user["user_id"]}
    for table in ("otps", "resets"):
        state[table].pop(user["email"].lower(), None)
    return ok({"user_id": user["user_id"], "delete_reason": form.get("delete_reason", ""),
               "message": "account deleted"}, "account deleted")


# ---------------------------------------------------------------- the user's library
POSITION = ("version_id", "book_num", "chapter_num", "verse_num")


def at(item, form, keys=POSITION):
    return all(item.get(k) == form[k].strip() for k in keys)


def notifyoptions(form):
    """notifyoptions: stores a note/bookmark/colour item (same typeid and verse -> replaced)."""
    user = authed(form)
    need(form, "typeid", *POSITION)
    item = {k: form.get(k, "").strip() for k in ("typeid", "notes", "colorcode", "device_id", "device_type",
                                                 "app_name") + POSITION}
    item["id"] = new_id()
    user["library"] = [i for i in user["library"] if not at(i, form, ("typeid",) + POSITION)] + [item]
    return ok(item, "stored")


def updatenotifyoptions(form):
    """updatenotifyoptions: changes the notes of the user's item(s) at the verse that carry notes."""
    user = authed(form)
    need(form, *POSITION)
    items = [i for i in user["library"] if at(i, form) and i.get("notes")]
    if not items:
        raise Refused("no note stored at this verse")
    for i in items:
        i["notes"] = form.get("notes", "")
    return ok(items, "updated")


def deletenotifyoptions(form):
    """deletenotifyoptions: deletes the user's item of that typeid at the verse."""
    user = authed(form)
    need(form, "typeid", *POSITION)
    kept = [i for i in user["library"] if not at(i, form, ("typeid",) + POSITION)]
    if len(kept) == len(user["library"]):
        raise Refused("no such item")
    user["library"] = kept
    return ok({"deleted": "1"}, "deleted")


def store_library(form):
    """store_library: keeps the user's library text (as sent) for getallnotifyoptions."""
    user = authed(form)
    if "library" not in form:
        raise Refused("missing field: library")
    user["library_blob"] = form["library"]
    return ok({"user_id": user["user_id"], "library_length": len(form["library"])}, "library stored")


def getallnotifyoptions(form):
    """getallnotifyoptions: the user's items (data) and stored library text (library)."""
    user = authed(form)
    return ok(user["library"], library=user.get("library_blob", ""))


# ---------------------------------------------------------------- subscriptions
MONTHS = {"2": 3, "4": 12, "5": None}  # duration_type -> months; "5" = lifetime (Subscription.kt)


def add_months(ms, months):
    d = datetime.datetime.fromtimestamp(ms / 1000, datetime.timezone.utc)
    y, m = divmod(d.month - 1 + months, 12)
    day = min(d.day, calendar.monthrange(d.year + y, m + 1)[1])
    return int(d.replace(year=d.year + y, month=m + 1, day=day).timestamp() * 1000)


def create_subscription(form):
    """CreateSubscription: records a purchase; startdate = purchase_time, expirydate by duration_type."""
    user = known_user(form)
    product, start, txn, duration = need(form, "product_id", "purchase_time", "transaction_id", "duration_type")
    if not start.isdigit():
        raise Refused("purchase_time must be epoch milliseconds")
    if duration not in MONTHS:
        raise Refused("unknown duration_type (2 = 3 months, 4 = 1 year, 5 = lifetime)")
    for sub in user["subscriptions"]:
        if sub["transaction_id"] == txn:
            return ok(dict(sub["answer"], message="already recorded"))
    end = "0" if MONTHS[duration] is None else str(add_months(int(start), MONTHS[duration]))
    answer = {"duration": duration, "startdate": start, "expirydate": end, "message": "subscription created"}
    user["subscriptions"].append({"product_id": product, "transaction_id": txn, "durationtype": duration,
                                  "startdate": start, "enddate": end, "answer": answer,
                                  **{k: form.get(k, "") for k in ("device_id", "device_type", "country_code",
                                                                  "app_name", "bundle_id", "app_version")}})
    return ok(answer, "subscription created")


def get_subscription(form):
    """GetSubscription: the user's active subscription (lifetime first, else the latest end)."""
    user = known_user(form)
    active = [s for s in user["subscriptions"] if s["durationtype"] == "5" or int(s["enddate"]) > now_ms()]
    if not active:
        raise Refused("no active subscription")
    best = max(active, key=lambda s: (s["durationtype"] == "5", int(s["enddate"])))
    return ok({k: best[k] for k in ("durationtype", "startdate", "enddate")})


# ---------------------------------------------------------------- app content
def entry(name, key):
    """The entry of data file name under key (keys starting with "_" describe the file)."""
    return None if key.startswith("_") else load(name).get(key)


def known_package(name, **extra):
    if entry("apps.json", name) is None:
        raise Refused("unknown package", **extra)
    return name


def app_info(form):
    """getAppInfo.php: the settings of the app whose package is asked for."""
    app = entry("apps.json", form.get("android_package_name", ""))
    if app is None:
        return fail("unknown package")
    return ok(app)


def ads(form):
    """get_ads_list_by_package_name: the ad unit ids of that package and app type."""
    app = entry("ads.json", form.get("package_name", ""))
    if app is None or app.get("ad_app_type") != form.get("app_type", app.get("ad_app_type")):
        return fail("no ads for this app")
    return ok(app)


def chapter_videos(form):
    """version_videos.php: the videos of version_id, book_id, chapter_id."""
    keys = ("version_id", "book_id", "chapter_id")
    need(form, *keys)
    return ok([v for v in load("videos.json")["videos"] if at(v, form, keys)])


def commentary(form):
    """get_bible_list_by_app_id: the commentary of app_id, book_number, chapter_number by verse."""
    keys = ("app_id", "book_number", "chapter_number")
    need(form, *keys)
    rows = [c for c in load("commentary.json")["commentary"] if at(c, form, keys)]
    return ok(sorted(rows, key=lambda c: int(c["verse_number"])))


def fonts(form):
    """/api/get_font_list_by_package_name: the package's fonts for language_code (or "all")."""
    package = known_package(need(form, "package_name"))
    lang = form.get("language_code", "").strip()
    return ok([f for f in load("fonts.json").get(package, []) if not lang or f["language_code"] in ("all", lang)])


def products(form):
    """get_product_list: the package's products for the country that the app lacks
    (not in except_product_ids) or that changed after last_fetched_timestamp; deleted_ids lists
    the deleted products the app still holds."""
    extra = {"data": {"products": [], "deleted_ids": ""}, "errors": ""}
    package = known_package(need(form, "package_name", **extra), **extra)
    since = form.get("last_fetched_timestamp", "").strip() or "0"
    if not since.isdigit():
        raise Refused("last_fetched_timestamp must be a number", **extra)
    held = {i.strip() for i in form.get("except_product_ids", "").split(",") if i.strip()}
    country = form.get("country_code", "").strip().upper()
    rows = [p for p in load("products.json")["products"] if p["package_name"] == package
            and p["country_code"] in ("ALL", country)]
    deleted = [p["product_id"] for p in rows if p.get("deleted") and p["product_id"] in held]
    fresh = [{k: v for k, v in p.items() if k not in ("deleted", "package_name")} for p in rows
             if not p.get("deleted") and (p["product_id"] not in held or p["last_fetched_timestamp"] > int(since))]
    return ok({"products": fresh, "deleted_ids": ",".join(deleted)}, errors="")


def festivals(form):
    """calendar_list_last_fetched_year: app_id's festivals of festival_type (empty = all) for the
    years after last_fetched_year up to year (just year when last_fetched_year is empty)."""
    app_id, year = need(form, "app_id", "year")
    since = form.get("last_fetched_year", "").strip()
    if not year.isdigit() or (since and not since.isdigit()):
        raise Refused("year and last_fetched_year must be numbers")
    low = int(since) + 1 if since else int(year)
    kind = form.get("festival_type", "").strip()
    rows = [f for f in load("festivals.json")["festivals"] if f["app_id"] == app_id
            and low <= int(f["year"]) <= int(year) and kind in ("", f["festival_type"])]
    return ok(rows, last_fetched_year=year)


def festival_update(form):
    """api/Calendar/updated_questions: the festival if its version is newer than calendar_version."""
    cid, version = need(form, "calendar_id", "calendar_version")
    row = next((f for f in load("festivals.json")["festivals"] if f["calendar_id"] == cid), None)
    if row is None:
        raise Refused("unknown calendar_id")
    if not version.isdigit() or int(row["calendar_version"]) <= int(version):
        raise Refused("no update")
    return ok(row)


def image_categories(form):
    """api/Image/category_list_by_app_id: the image/wallpaper categories of app_id."""
    app_id = need(form, "app_id", data={"category_list": [], "is_multi_cat_enabled": "0"})
    cats = [{k: c[k] for k in ("category_id", "category_name", "cat_thumb_img_url")}
            for c in load("images.json")["categories"] if c["app_id"] == app_id]
    return ok({"category_list": cats, "is_multi_cat_enabled": "1" if len(cats) > 1 else "0"}, msg="success")


def category_images(form):
    """api/Image/images_list_by_category_id: the images of images_category_id. Also the popup images
    (/api/Event/event_list_by_app_id, the app's popup category; its image_trending is not used)."""
    cid = need(form, "images_category_id", data=[])
    data = load("images.json")
    if not any(c["category_id"] == cid for c in data["categories"]):
        raise Refused("unknown images_category_id", data=[])
    return ok([{k: i[k] for k in ("image_id", "image", "image_name")} for i in data["images"]
               if i["images_category_id"] == cid])


def report_image(form):
    """report_media_abuse: records a report once per image and device; a repeat answers "0"."""
    image_id, device_id = need(form, "image_id", "device_id")
    if not any(i["image_id"] == image_id for i in load("images.json")["images"]):
        raise Refused("unknown image_id")
    if (image_id, device_id) in state["reports"]:
        raise Refused("already reported")
    state["reports"].add((image_id, device_id))
    return ok({"image_id": image_id, "report_title": form.get("report_title", ""),
               "report_message": form.get("report_message", "")}, "reported")


# ---------------------------------------------------------------- reading plans
def plans():
    data = load("plans.json")
    names = {c["category_id"]: c["category_name"] for c in data["categories"]}
    package = {c["category_id"]: c["package_name"] for c in data["categories"]}
    for p in data["plans"]:
        p.update(Number_Of_Days=str(len(p["days"])), Category_Name=names.get(p["Category_Id"], ""),
                 package_name=package.get(p["Category_Id"], ""), Hit_Count=str(state["hits"].get(p["Plan_Id"], 0)))
    return data


def public(plan):
    return {k: v for k, v in plan.items() if k != "days"}


def plan_of(form, **extra):
    pid = need(form, "plan_id", **extra)
    plan = next((p for p in plans()["plans"] if p["Plan_Id"] == pid), None)
    if plan is None:
        raise Refused("unknown plan_id", **extra)
    return plan


def plan_categories(form):
    """api/v1/plan/category_list: the package's plan categories."""
    package = known_package(need(form, "package_name", data=[]), data=[])
    return ok([c for c in plans()["categories"] if c["package_name"] == package])


def plans_by_days(form):
    """api/v1/plan/get_plans: the package's plans with number_of_day days (empty = all)."""
    package = known_package(need(form, "package_name", data=[]), data=[])
    days = form.get("number_of_day", "").strip()
    return ok([public(p) for p in plans()["plans"] if p["package_name"] == package
               and days in ("", p["Number_Of_Days"])])


def plans_by_category(form):
    """api/v1/plan/plans_list_by_cat_id: the plans of category_id."""
    cid = need(form, "category_id", data=[])
    data = plans()
    if not any(c["category_id"] == cid for c in data["categories"]):
        raise Refused("unknown category_id", data=[])
    return ok([public(p) for p in data["plans"] if p["Category_Id"] == cid])


def search_plans(form):
    """api/v1/plan/search_plan: plans whose name or description contains search_plan (any case)."""
    text = need(form, "search_plan", data=[]).lower()
    return ok([public(p) for p in plans()["plans"]
               if text in p["Plan_Name"].lower() or text in p["Plan_Description"].lower()])


def related_plans(form):
    """api/v1/plan/related_plan: the other plans of the plan's category."""
    plan = plan_of(form, data=[])
    return ok([public(p) for p in plans()["plans"] if p["Category_Id"] == plan["Category_Id"]
               and p["Plan_Id"] != plan["Plan_Id"]])


def plan_hit(form):
    """api/v1/plan/plan_hit_count: counts one hit for plan_id and returns the plan's count."""
    plan = plan_of(form)
    state["hits"][plan["Plan_Id"]] = state["hits"].get(plan["Plan_Id"], 0) + 1
    return ok({"plan_id": plan["Plan_Id"], "hit_count": str(state["hits"][plan["Plan_Id"]])})


def plan_details(form):
    """api/v1/plan/plandetails (Volley, view/readingplans/Readingplandesc.kt): the plan's readings, one row per
    reading with its day (1-based), book_num, chapter_num and verse_num (may be a range)."""
    plan = plan_of(form, data=[])
    rows = []
    for day, readings in enumerate(plan["days"], 1):
        for reading in readings:
            book, chapter, verses = reading.split(":")
            rows.append({"plan_id": plan["Plan_Id"], "day": str(day), "book_num": book,
                         "chapter_num": chapter, "verse_num": verses})
    return ok(rows, plan=public(plan), number_of_days=plan["Number_Of_Days"])


ROUTES = {
    "/register": register, "/login": login, "/loginotp": loginotp, "/verifyemailwithotp": verifyemailwithotp,
    "/forgetpassword": forgetpassword, "/verifyotp": verifyotp, "/setpassword": setpassword,
    "/deleteuser": deleteuser,
    "/notifyoptions": notifyoptions, "/updatenotifyoptions": updatenotifyoptions,
    "/deletenotifyoptions": deletenotifyoptions, "/store_library": store_library,
    "/getallnotifyoptions": getallnotifyoptions,
    "/CreateSubscription": create_subscription, "/GetSubscription": get_subscription,
    "/BibleReplications/dev/v1/API/getAppInfo.php": app_info,
    "/api/get_ads_list_by_package_name": ads,
    "/BibleReplications/dev/v1/API/version_videos.php": chapter_videos,
    "/api/get_bible_list_by_app_id": commentary,
    "/api/get_font_list_by_package_name": fonts,
    "/api/get_product_list": products,
    "/api/Calendar/calendar_list_last_fetched_year": festivals,
    "/api/Calendar/updated_questions": festival_update,
    "/api/Image/category_list_by_app_id": image_categories,
    "/api/Image/images_list_by_category_id": category_images,
    "/api/Image/report_media_abuse": report_image,
    "/api/Event/event_list_by_app_id": category_images,
    "/api/v1/plan/category_list": plan_categories, "/api/v1/plan/get_plans": plans_by_days,
    "/api/v1/plan/plans_list_by_cat_id": plans_by_category, "/api/v1/plan/search_plan": search_plans,
    "/api/v1/plan/related_plan": related_plans, "/api/v1/plan/plan_hit_count": plan_hit,
    "/api/v1/plan/plandetails": plan_details,
}
PAGES = {"/developer": "Placeholder developer page", "/store/details": "Placeholder store page of %s",
         "/support": "Placeholder support page", "/faq": "Placeholder FAQ page", "/feedback": "Placeholder feedback page",
         "/privacy": "Placeholder privacy policy", "/terms": "Placeholder terms and conditions"}


def png(name, size=64):
    """A single-colour PNG whose colour comes from the name."""
    rgb = hashlib.md5(name.encode()).digest()[:3]
    raw = (b"\0" + rgb * size) * size

    def chunk(kind, body):
        return struct.pack(">I", len(body)) + kind + body + struct.pack(">I", zlib.crc32(kind + body))
    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", size, size, 8, 2, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(raw)) + chunk(b"IEND", b""))


class Handler(BaseHTTPRequestHandler):
    def answer(self, form):
        url = urlparse(self.path)
        form = {**{k: v[0] for k, v in parse_qs(url.query, keep_blank_values=True).items()}, **form}
        if url.path.startswith("/media/") and url.path.endswith(".png"):
            return self.send(200, "image/png", png(url.path))
        if url.path in PAGES:
            text = PAGES[url.path] % html.escape(form.get("id", "")) if "%s" in PAGES[url.path] else PAGES[url.path]
            return self.send(200, "text/html; charset=utf-8", ("<html><body><h1>%s</h1></body></html>" % text).encode())
        route = ROUTES.get(url.path)
        if route is None:
            return self.send_json(404, fail("no such endpoint"))
        try:
            with lock:
                payload = route(form)
        except Refused as refused:
            payload = refused.answer
        self.send_json(200, payload)

    def do_GET(self):
        self.answer({})

    def do_POST(self):
        body = self.rfile.read(int(self.headers.get("Content-Length") or 0)).decode()
        if "json" in (self.headers.get("Content-Type") or ""):
            try:
                form = {k: v if isinstance(v, str) else json.dumps(v) for k, v in json.loads(body or "{}").items()}
            except (ValueError, AttributeError):
                return self.send_json(400, fail("body is not a JSON object"))
        else:
            form = {k: v[0] for k, v in parse_qs(body, keep_blank_values=True).items()}
        self.answer(form)

    def send_json(self, status, payload):
        root = "http://%s/" % (self.headers.get("Host") or "127.0.0.1:%d" % self.server.server_address[1])
        self.send(status, "application/json", json.dumps(payload).replace('"/media/', '"' + root + "media/").encode())

    def send(self, status, kind, data):
        self.send_response(status)
        self.send_header("Content-Type", kind)
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def log_message(self, fmt, *args):
        sys.stderr.write("stub server: %s\n" % (fmt % args))


if __name__ == "__main__":
    seed()
    server = ThreadingHTTPServer(("127.0.0.1", int(sys.argv[1]) if len(sys.argv) > 1 else 8089), Handler)
    print("listening on %d" % server.server_address[1], flush=True)
    server.serve_forever()
