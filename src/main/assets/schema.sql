-- Schema of the app's local database, run once when the database is created.
-- Statements end with ';' at the end of a line.

CREATE TABLE language_label (key TEXT NOT NULL, language_id TEXT NOT NULL, label TEXT NOT NULL);

CREATE TABLE parents (familyid INTEGER PRIMARY KEY AUTOINCREMENT, server_id INTEGER DEFAULT 0,
  gps_update INTEGER DEFAULT 0, house_number TEXT, head_of_house TEXT, aadhar_card TEXT, mobile TEXT,
  gender TEXT, religion TEXT, caste_category TEXT, cast TEXT, land_hold TEXT, toilet TEXT,
  drinking_water TEXT, water_quality TEXT, latitude TEXT, longitude TEXT, migration TEXT, image TEXT,
  anganwadi_center_id INTEGER, user_master_id TEXT);

CREATE TABLE pregnant_women (pregnant_women_id INTEGER PRIMARY KEY AUTOINCREMENT, server_id INTEGER DEFAULT 0,
  name_of_pregnant_women TEXT, husband_name TEXT, house_number TEXT, familyid INTEGER, lmp_date TEXT,
  edd TEXT, weight TEXT, height TEXT, hb TEXT, mobile TEXT, flag TEXT DEFAULT 'P',
  anganwadi_center_id INTEGER, user_master_id TEXT, created_on TEXT);

CREATE TABLE pregnant_womem_monitor (monitoring_id INTEGER PRIMARY KEY AUTOINCREMENT,
  server_monitoring_id INTEGER DEFAULT 0, women_id INTEGER, date_of_monitoring TEXT, weight TEXT,
  hb TEXT, bp TEXT, systolic_bp TEXT, diastolic_bp TEXT, status TEXT, abortion_date TEXT, photo TEXT,
  latitude TEXT, longitude TEXT, anganwadi_center_id INTEGER, user_master_id TEXT);

CREATE TABLE child_registration (child_id INTEGER PRIMARY KEY AUTOINCREMENT, server_id INTEGER DEFAULT 0,
  name_of_child TEXT, date_of_birth TEXT, gender TEXT, mother_name TEXT, parent_id TEXT,
  pregnant_women_id TEXT, house_number TEXT, birth_weight TEXT, birth_height TEXT, birth_status TEXT,
  reg_icds TEXT, get_food_icds TEXT, is_disability TEXT, latitude TEXT, longitude TEXT, photo TEXT,
  date_of_registration TEXT, anganwadi_center_id INTEGER, user_master_id TEXT);

CREATE TABLE Child_nutrition_Monitor (nutrition_id INTEGER PRIMARY KEY AUTOINCREMENT,
  server_nutrition_id INTEGER DEFAULT 0, child_id INTEGER, date_of_monitoring TEXT, height TEXT,
  weight TEXT, muac TEXT, age_in_month TEXT, hb TEXT, have_adeama TEXT, migration_type TEXT,
  height_status TEXT, weight_status TEXT, muac_status TEXT, child_status TEXT, latitude TEXT,
  longitude TEXT, photo TEXT, anganwadi_center_id INTEGER, user_master_id TEXT);

CREATE TABLE adolecent (adolecent_id INTEGER PRIMARY KEY AUTOINCREMENT, server_id INTEGER DEFAULT 0,
  girl_name TEXT, father_name TEXT, house_number TEXT, date_of_birth TEXT, height TEXT, weight TEXT,
  hb TEXT, osp TEXT, chronical TEXT, write_other_prob TEXT, anganwadi_center_id INTEGER,
  user_master_id TEXT);

CREATE TABLE adolecent_monitor (girl_nutrition_id INTEGER PRIMARY KEY AUTOINCREMENT,
  girl_nutrition_server_id INTEGER DEFAULT 0, girl_id INTEGER, date_of_recording TEXT, weight TEXT,
  height TEXT, hb TEXT, bp TEXT, migration_type TEXT, anganwadi_center_id INTEGER, user_master_id TEXT);

CREATE TABLE anganwadi_center (id INTEGER PRIMARY KEY AUTOINCREMENT, center_id INTEGER, center_name TEXT,
  worker_name TEXT, swasthya_name TEXT, status INTEGER DEFAULT 1, wstatus INTEGER DEFAULT 0,
  sstatus INTEGER DEFAULT 0);

CREATE TABLE resource (resource_id INTEGER PRIMARY KEY, resource_name TEXT, del_action TEXT DEFAULT 'N');

CREATE TABLE resource_registration (id INTEGER PRIMARY KEY AUTOINCREMENT, resource_reg_id INTEGER DEFAULT 0,
  resource_id INTEGER, name TEXT, latitude TEXT, longitude TEXT, photo TEXT, anganwadi_center_id INTEGER,
  del_action TEXT DEFAULT 'N');

CREATE TABLE knowledge_hub (knowledge_id INTEGER PRIMARY KEY, title TEXT, description TEXT,
  del_action TEXT DEFAULT 'N');

CREATE TABLE financial_year (id INTEGER PRIMARY KEY, value TEXT);

CREATE TABLE stakeholder_category (id INTEGER PRIMARY KEY, value TEXT);

INSERT INTO language_label (key, language_id, label) VALUES
('lanAadhaarHH', '1', 'Aadhaar number of head of household'),
('lanAadharMandatory', '1', 'Aadhaar number is mandatory'),
('lanAbortion', '1', 'Abortion'),
('lanAbsent', '1', 'Absent'),
('lanAdate', '1', 'Date of abortion'),
('lanAdolescent', '1', 'Adolescent Girl'),
('lanAdolscentMonitoring', '1', 'Adolescent Girl Monitoring'),
('lanBMI', '1', 'BMI'),
('lanCancel', '1', 'Cancel'),
('lanCast', '1', 'Caste'),
('lanCaste', '1', 'Caste Category'),
('lanCheckInternet', '1', 'Please check your internet connection'),
('lanChildNut', '1', 'Child Monitoring'),
('lanChildren', '1', 'Children'),
('lanChkInternet', '1', 'No internet connection'),
('lanDiastolicBp', '1', 'Diastolic BP (mmHg)'),
('lanDone', '1', 'Done'),
('lanDownELFaomilyData', '1', 'Downloading eligible family data...'),
('lanDownloadAll', '1', 'Download all'),
('lanDownloadAllData', '1', 'Downloading all data...'),
('lanDownloadData', '1', 'Download Data'),
('lanDrinkingWater', '1', 'Drinking water source'),
('lanDwElFamily', '1', 'Download eligible family'),
('lanEFRegDone', '1', 'Eligible family saved'),
('lanElFamily', '1', 'Eligible Family'),
('lanEmother', '1', 'Existing Mother'),
('lanGender', '1', 'Gender'),
('lanGo', '1', 'Go'),
('lanHB', '1', 'HB (g/dl)'),
('lanHHH', '1', 'Head of household'),
('lanHHHMandatory', '1', 'Head of household is mandatory'),
('lanHHId', '1', 'Household Id'),
('lanHNMandatory', '1', 'House number is mandatory'),
('lanHistory', '1', 'History'),
('lanHouseNo', '1', 'House number'),
('lanIcdsdetail', '1', 'Upload ICDS details'),
('lanLANDHOLD', '1', 'Land holding'),
('lanMandatory', '1', 'is mandatory'),
('lanMdate', '1', 'Date of miscarriage'),
('lanMobileHH', '1', 'Mobile number'),
('lanMother', '1', 'Mother'),
('lanNo', '1', 'No'),
('lanNpreg', '1', 'New Pregnant Woman'),
('lanOnlyAlpha', '1', 'Only letters are allowed'),
('lanOr', '1', 'or'),
('lanPenData', '1', 'Pending data :'),
('lanPhoto', '1', 'Photo'),
('lanPhotoInstructionHead', '1', 'Photo instructions'),
('lanPhotoInstructionPW', '1', 'Take the photo of the pregnant woman in good light.'),
('lanPicdsdata', '1', 'Pending ICDS details'),
('lanPregWomen', '1', 'Pregnant Women'),
('lanPregWomen1', '1', 'Pregnant woman'),
('lanPregWomenMonitoring', '1', 'Pregnant Women Monitoring'),
('lanPregWomenRes', '1', 'Pregnant Women Registration'),
('lanPregext', '1', 'Weight gained : '),
('lanPresent', '1', 'Present'),
('lanRecordDate', '1', 'Date of recording'),
('lanReligion', '1', 'Religion'),
('lanResourceReg', '1', 'Resource Registration'),
('lanSMGR', '1', 'Seasonal migration'),
('lanSave', '1', 'Save'),
('lanSubmit', '1', 'Submit'),
('lanSurveyForm', '1', 'Survey Form'),
('lanSync', '1', 'Synchronization'),
('lanSystolicBp', '1', 'Systolic BP (mmHg)'),
('lanTPIC', '1', 'IVRS portal'),
('lanToilet', '1', 'Toilet availability'),
('lanTryAgain', '1', 'Please try again'),
('lanUnusualBirth', '1', 'Unusual birth'),
('lanUploadAGNutlData', '1', 'Uploading adolescent girl monitoring data...'),
('lanUploadAdGlData', '1', 'Uploading adolescent girl data...'),
('lanUploadAdolescent', '1', 'adolescent girls uploaded'),
('lanUploadAdolescentMon', '1', 'adolescent girl monitorings uploaded'),
('lanUploadAwcDetails', '1', 'Upload AWC details'),
('lanUploadChild', '1', 'children uploaded'),
('lanUploadChildData', '1', 'Uploading child data...'),
('lanUploadChildMon', '1', 'child monitorings uploaded'),
('lanUploadChildNutData', '1', 'Uploading child monitoring data...'),
('lanUploadELFamilyData', '1', 'Uploading eligible family data...'),
('lanUploadEgibleFamily', '1', 'eligible families uploaded'),
('lanUploadLinkedAdolescent', '1', 'Upload the linked family first'),
('lanUploadLinkedAdolescentMon', '1', 'Upload the linked adolescent girl first'),
('lanUploadLinkedChild', '1', 'Upload the linked family, pregnant woman or mother first'),
('lanUploadLinkedChildMon', '1', 'Upload the linked child first'),
('lanUploadLinkedMother', '1', 'Upload the linked family first'),
('lanUploadLinkedPrWo', '1', 'Upload the linked family first'),
('lanUploadLinkedPreWnMon', '1', 'Upload the linked pregnant woman first'),
('lanUploadMother', '1', 'mothers uploaded'),
('lanUploadMotherData', '1', 'Uploading mother data...'),
('lanUploadPendingAwcDetails', '1', 'Pending AWC details'),
('lanUploadPendingData', '1', 'Upload Pending Data'),
('lanUploadPendingDataToServer', '1', 'Upload pending data to the server'),
('lanUploadPendingWorkerDetails', '1', 'Pending worker details'),
('lanUploadPregnantWomen', '1', 'pregnant women uploaded'),
('lanUploadPregnantWomenMon', '1', 'pregnant women monitorings uploaded'),
('lanUploadPwData', '1', 'Uploading pregnant women data...'),
('lanUploadPwNutData', '1', 'Uploading pregnant women monitoring data...'),
('lanUploadWorkerDetails', '1', 'Upload worker details'),
('lanValidAadhar', '1', 'Enter a valid 12 digit Aadhaar number'),
('lanWaterq', '1', 'Water quality'),
('lanWeight', '1', 'Weight (Kg)'),
('lanYes', '1', 'Yes'),
('landwnPlsWait', '1', 'Downloading, please wait...'),
('savingonserver', '1', 'Saving...');

-- Synchronization (tables, columns and labels it adds)
-- lookup lists the server sends (Synchronization > Download all)
CREATE TABLE resource_spinner (id INTEGER PRIMARY KEY, value TEXT);
CREATE TABLE resource_subtext (id INTEGER PRIMARY KEY, resource_id INTEGER, value TEXT);
CREATE TABLE beat (id INTEGER PRIMARY KEY, value TEXT);



-- Monthly monitoring
-- Preg_women_weight: the weight gain (kg) expected by each month of pregnancy, counted from the LMP.
CREATE TABLE Preg_women_weight (month INTEGER PRIMARY KEY, weight REAL);
INSERT INTO Preg_women_weight (month, weight) VALUES
(1, 0), (2, 0.5), (3, 1), (4, 2.5), (5, 4), (6, 5.5), (7, 7), (8, 8.5), (9, 10), (10, 11);



-- Survey and resource monitoring
CREATE TABLE resource_monitoring (id INTEGER PRIMARY KEY AUTOINCREMENT, server_id INTEGER DEFAULT 0, resource_reg_id TEXT, structure_damage TEXT, farming_near_structure TEXT, sewage_come_pond TEXT, nearest_jubilant_str TEXT, remark TEXT, image TEXT, date_of_monitoring TEXT, anganwadi_center_id INTEGER, resource_name TEXT);
CREATE TABLE survey (id INTEGER PRIMARY KEY AUTOINCREMENT, server_id INTEGER DEFAULT 0, stakeholder_name TEXT, stakeholder_category TEXT, stakeholder_category_id INTEGER, financial_year_id INTEGER, heard_about_company TEXT, discuss_company_activity TEXT, oraganized_discussion TEXT, is_company_equipped TEXT, conduct_mock_drills TEXT, survey_comments TEXT, stakeholder_image TEXT, date_of_survey TEXT, anganwadi_center_id INTEGER);


-- Edit: eligible families and children (lookups and their seed)

CREATE TABLE gender (id INTEGER PRIMARY KEY, gender_value TEXT);
INSERT INTO gender (id, gender_value) VALUES (1, 'Male'), (2, 'Female'), (3, 'Transgender');

-- The edit form compares the religion text with "Hinduism\n": that row's text ends with a newline.
CREATE TABLE religion (religion_id INTEGER PRIMARY KEY, value TEXT);
INSERT INTO religion (religion_id, value) VALUES (1, 'Hinduism' || char(10)), (2, 'Islam'),
  (3, 'Christianity'), (4, 'Sikhism'), (5, 'Buddhism'), (6, 'Jainism'), (7, 'Other');

CREATE TABLE caste_category (id INTEGER PRIMARY KEY, category TEXT);
INSERT INTO caste_category (id, category) VALUES (1, 'General'), (2, 'OBC'), (3, 'SC'), (4, 'ST');

CREATE TABLE cast (cast_id INTEGER PRIMARY KEY, value TEXT, cast_category_id INTEGER);
INSERT INTO cast (cast_id, value, cast_category_id) VALUES (1, 'Brahmin', 1), (2, 'Kayastha', 1),
  (3, 'Yadav', 2), (4, 'Kurmi', 2), (5, 'Jatav', 3), (6, 'Valmiki', 3), (7, 'Gond', 4), (8, 'Bhil', 4);

CREATE TABLE family_land_hold (id INTEGER PRIMARY KEY, value TEXT);
INSERT INTO family_land_hold (id, value) VALUES (1, 'Landless'), (2, 'Less than 1 hectare'),
  (3, '1 to 2 hectares'), (4, 'More than 2 hectares');

CREATE TABLE drinking_water_source (drinking_water_source_id INTEGER PRIMARY KEY, drinking_water_source TEXT);
INSERT INTO drinking_water_source (drinking_water_source_id, drinking_water_source) VALUES (1, 'Piped water'),
  (2, 'Hand pump'), (3, 'Well'), (4, 'Pond or river'), (5, 'Other');

CREATE TABLE water_quality (water_quality_id INTEGER PRIMARY KEY, water_quality TEXT);
INSERT INTO water_quality (water_quality_id, water_quality) VALUES (1, 'Good'), (2, 'Average'), (3, 'Poor');

CREATE TABLE toilet_avaibality (toilet_avaibality_id INTEGER PRIMARY KEY, toilet_avaibality_source TEXT);
INSERT INTO toilet_avaibality (toilet_avaibality_id, toilet_avaibality_source) VALUES (1, 'Own toilet'),
  (2, 'Shared toilet'), (3, 'No toilet');

INSERT INTO language_label (key, language_id, label) VALUES ('lanChildName', '1', 'Child name'),
  ('lanDob', '1', 'Date of birth');



-- Child monitoring and pregnant women registration
INSERT INTO language_label (key, language_id, label) VALUES ('lanHeight', '1', 'Height (cm)'),
  ('lanMUAC', '1', 'MUAC (cm)'), ('lanLmpDate', '1', 'LMP date'), ('lanOnlyNumber', '1', 'Only numbers are allowed');
