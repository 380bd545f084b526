-- The shipped database: tools/android-res.sh turns this file into the asset country_quiz.db,
-- which DatabasehelperC copies on first run. Texts are stored in plain form (see EncryptDecrypt).
-- user_version matches DatabasehelperC's version 1 and android_metadata holds the locale, so
-- opening the copied file writes nothing to it.
PRAGMA user_version = 1;

CREATE TABLE android_metadata (locale TEXT);
INSERT INTO android_metadata VALUES ('en_US');

CREATE TABLE details (
  country TEXT, latitude TEXT, longtitude TEXT, flower TEXT, image TEXT, location TEXT,
  capital TEXT, area TEXT, languages TEXT, mainreligion TEXT, currency TEXT, literacyrate TEXT,
  lifeexpectancy TEXT, timezone TEXT, typeofgovt TEXT, headstate TEXT, gdp TEXT, population TEXT,
  isdcode TEXT, internet TEXT, definition TEXT, continent TEXT, animal TEXT, bird TEXT,
  sports TEXT, climate TEXT, motto TEXT, constituion TEXT, impcities TEXT, holidays TEXT,
  touristplace TEXT, webcontent TEXT, weblink TEXT, anthem TEXT, currencyicon TEXT,
  fullflag TEXT, isfinished TEXT, cat_id TEXT, cat_name TEXT
);

INSERT INTO details VALUES (
  'India', '20.5937', '78.9629', 'Lotus', 'IN', 'South Asia, on the Indian subcontinent',
  'New Delhi', '3,287,263 km²', 'Hindi and English (official), 22 scheduled languages',
  'Hinduism', 'Indian rupee (INR)', '74% (2011 census)', 'About 70 years', 'IST (UTC+5:30)',
  'Federal parliamentary republic', 'President Droupadi Murmu', 'About US$ 2,500 (2023)',
  'About 1.43 billion (2023)', '+91', '.in',
  'The Republic of India, the most populous country in the world', 'Asia', 'Bengal tiger',
  'Indian peafowl', 'Cricket, field hockey',
  'Tropical monsoon in the south, temperate in the Himalayan north',
  'Satyameva Jayate (Truth alone triumphs)', 'Adopted 26 November 1949, in force 26 January 1950',
  'Mumbai, Delhi, Bengaluru, Kolkata, Chennai',
  'Republic Day (26 January), Independence Day (15 August), Gandhi Jayanti (2 October)',
  'Taj Mahal, Agra', 'A federal union of 28 states and 8 union territories',
  'https://www.india.gov.in', 'Jana Gana Mana', '₹',
  'Saffron, white and green tricolour with the blue Ashoka Chakra', '0', '1', 'India'
);

INSERT INTO details VALUES (
  'Australia', '-25.2744', '133.7751', 'Golden wattle', 'AU',
  'Oceania, between the Indian and Pacific Oceans', 'Canberra', '7,692,024 km²', 'English',
  'Christianity', 'Australian dollar (AUD)', '99%', 'About 83 years',
  'AWST (UTC+8), ACST (UTC+9:30), AEST (UTC+10)', 'Federal parliamentary constitutional monarchy',
  'King Charles III', 'About US$ 65,000 (2023)', 'About 27 million (2024)', '+61', '.au',
  'The Commonwealth of Australia, a country that spans a whole continent', 'Oceania', 'Kangaroo',
  'Emu', 'Cricket, Australian rules football',
  'Arid inland, tropical in the north, temperate in the south-east',
  'Advance Australia (unofficial)', 'In force 1 January 1901',
  'Sydney, Melbourne, Brisbane, Perth, Adelaide', 'Australia Day (26 January), Anzac Day (25 April)',
  'Sydney Opera House, Great Barrier Reef', 'A federation of six states and ten territories',
  'https://www.australia.gov.au', 'Advance Australia Fair', 'A$',
  'Blue Ensign with the Union Jack, the Commonwealth Star and the Southern Cross', '0', '2',
  'Australia'
);

INSERT INTO details VALUES (
  'Canada', '56.1304', '-106.3468', 'Maple leaf (no official national flower)', 'CA',
  'North America, north of the United States', 'Ottawa', '9,984,670 km²', 'English and French',
  'Christianity', 'Canadian dollar (CAD)', '99%', 'About 82 years',
  'Six zones, from UTC-3:30 to UTC-8', 'Federal parliamentary constitutional monarchy',
  'King Charles III', 'About US$ 53,000 (2023)', 'About 41 million (2024)', '+1', '.ca',
  'Canada, the second largest country in the world by area', 'North America', 'Beaver',
  'Canada jay (unofficial)', 'Ice hockey (winter), lacrosse (summer)',
  'Arctic in the north, cold winters and warm summers in the south',
  'A mari usque ad mare (From sea to sea)', 'Constitution Acts of 1867 and 1982',
  'Toronto, Montreal, Vancouver, Calgary, Ottawa', 'Canada Day (1 July)',
  'Niagara Falls, Banff National Park', 'A federation of ten provinces and three territories',
  'https://www.canada.ca', 'O Canada', 'C$', 'Red and white with an 11-point red maple leaf', '0',
  '3', 'Canada'
);

-- ans is the letter of the right option, A to D.
CREATE TABLE questions (
  cat_id TEXT, cat_name TEXT, question TEXT, opt1 TEXT, opt2 TEXT, opt3 TEXT, opt4 TEXT, ans TEXT
);
INSERT INTO questions VALUES
  ('1', 'India', 'What is the capital of India?', 'New Delhi', 'Mumbai', 'Kolkata', 'Chennai', 'A'),
  ('1', 'India', 'What is the national animal of India?', 'Lion', 'Elephant', 'Bengal tiger', 'Peacock', 'C'),
  ('1', 'India', 'What is the currency of India?', 'Taka', 'Indian rupee', 'Rupiah', 'Yen', 'B'),
  ('1', 'India', 'What is the calling code of India?', '+92', '+81', '+61', '+91', 'D'),
  ('2', 'Australia', 'What is the capital of Australia?', 'Sydney', 'Melbourne', 'Canberra', 'Perth', 'C'),
  ('2', 'Australia', 'Which bird is on the coat of arms of Australia?', 'Emu', 'Kiwi', 'Cassowary', 'Lyrebird', 'A'),
  ('2', 'Australia', 'What is the floral emblem of Australia?', 'Waratah', 'Golden wattle', 'Banksia', 'Kangaroo paw', 'B'),
  ('2', 'Australia', 'When is Australia Day?', '1 January', '25 April', '1 July', '26 January', 'D'),
  ('3', 'Canada', 'What is the capital of Canada?', 'Toronto', 'Ottawa', 'Montreal', 'Vancouver', 'B'),
  ('3', 'Canada', 'Which animal is an official emblem of Canada?', 'Moose', 'Polar bear', 'Beaver', 'Bison', 'C'),
  ('3', 'Canada', 'What are the official languages of Canada?', 'English and French', 'English only', 'French only', 'English and Spanish', 'A'),
  ('3', 'Canada', 'Which summer sport is a national sport of Canada?', 'Baseball', 'Soccer', 'Curling', 'Lacrosse', 'D');

-- Count reads the rows of word; deleteViewCart empties PuzzleMastr.
CREATE TABLE word (id INTEGER PRIMARY KEY, word TEXT);
INSERT INTO word (word) VALUES ('Delhi'), ('Canberra'), ('Ottawa');

CREATE TABLE PuzzleMastr (id INTEGER PRIMARY KEY, word TEXT);
INSERT INTO PuzzleMastr (word) VALUES ('Canberra'), ('Ottawa');
