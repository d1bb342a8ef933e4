#!/usr/bin/env python3
"""Writes src/main/assets/tenzi.db from the app's own data, in the schema of DbFileContract:
songs: one row per title of HomeFragment.songtitle (title_no = its zero-based index, the id the list
passes as "pos"; en_title = the same index of HomeFragment.englishTitle; has_audio = 0);
verses: entry i of ConstantData.detailsList (song i + 1, list id i) split into stanzas at its
blank-line break (<br> <br>), verse_no counting from 1; user_version = DbFileHelper.DATABASE_VERSION.
usage (from the project's root): python3 build-support/make-tenzi-db.py"""
import os, re, sqlite3

SRC = "src/main/java/com/velletia/nyimbozainjili/ui"
STRING = r'"((?:[^"\\]|\\.)*)"'


def java_string(literal):
    return literal.replace("\\n", "\n").replace('\\"', '"').replace("\\\\", "\\")


def read(path):
    with open(os.path.join(SRC, path), encoding="utf-8") as f:
        return f.read()


home = read("home/HomeFragment.java")
titles = [java_string(s) for s in re.findall(STRING, re.search(r"songtitle = new String\[\]\{(.*?)\};", home, re.S).group(1))]
english = [java_string(s) for s in re.findall(r"englishTitle\.add\(" + STRING + r"\);", home)]
details = [java_string(s) for s in re.findall(r"detailsList\.add\(" + STRING + r"\);", read("home/ConstantData.java"))]
version = int(re.search(r"DATABASE_VERSION = (\d+);", read("data/DbFileHelper.java")).group(1))
assert len(titles) == len(english), (len(titles), len(english))

out = "src/main/assets/tenzi.db"
os.makedirs(os.path.dirname(out), exist_ok=True)
if os.path.exists(out):
    os.remove(out)
db = sqlite3.connect(out)
db.executescript("""
CREATE TABLE songs (title_no INTEGER PRIMARY KEY, title TEXT NOT NULL, en_title TEXT, has_audio INTEGER NOT NULL DEFAULT 0);
CREATE TABLE verses (id INTEGER PRIMARY KEY, title_no INTEGER NOT NULL, verse_no INTEGER NOT NULL, verse_text TEXT NOT NULL);
""")
db.executemany("INSERT INTO songs (title_no, title, en_title, has_audio) VALUES (?, ?, ?, 0)",
               [(i, t, english[i]) for i, t in enumerate(titles)])
verses = []
for i, text in enumerate(details):
    stanzas = [s.strip() for s in re.split(r"(?:\s*<br>\s*){2,}", text) if s.strip()]
    verses += [(i, n, s) for n, s in enumerate(stanzas, 1)]
db.executemany("INSERT INTO verses (title_no, verse_no, verse_text) VALUES (?, ?, ?)", verses)
db.execute("PRAGMA user_version = %d" % version)
db.commit()
db.execute("VACUUM")
db.close()
print("%s: %d songs, %d verses, user_version %d" % (out, len(titles), len(verses), version))
