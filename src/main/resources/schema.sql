-- 出票口期号：某彩种某期在各出票口的销售状态与开售、停售时间
CREATE TABLE IF NOT EXISTS post_issue (
	id INT AUTO_INCREMENT PRIMARY KEY,
	lottery_code VARCHAR(16) NOT NULL,
	issue VARCHAR(32) NOT NULL,
	post_code VARCHAR(16) NOT NULL,
	status INT NOT NULL,
	start_time DATETIME NOT NULL,
	end_time DATETIME NOT NULL,
	KEY idx_lottery_issue (lottery_code, issue)
) DEFAULT CHARSET=utf8mb4;

-- 会员
CREATE TABLE IF NOT EXISTS member (
	id INT AUTO_INCREMENT PRIMARY KEY,
	sid VARCHAR(32) NOT NULL,
	name VARCHAR(64) NOT NULL
) DEFAULT CHARSET=utf8mb4;
